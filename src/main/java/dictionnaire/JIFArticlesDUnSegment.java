/*
 * Shows, in an internal frame on the ictena desktop pane, a table of the articles that contain the
 * segment uta_chaine, and opens a preview of the selected article. The constructor only places and
 * shows an empty frame. The table is built the first time majDonnees receives a model, and later
 * calls just swap the model in. The Avancer and Reculer buttons call majTMarticles with +1 or -1,
 * which passes the stored curseur and that direction to ActionRechercheSegmentArticle.
 */
package dictionnaire;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import pkg2.ActionRechercheTexteArticle;
import pkg2.Article;
import pkg2.Config_mise_en_page;
import pkg2.Ictena;
import pkg2.XGridBag;

public class JIFArticlesDUnSegment extends JInternalFrame implements MouseListener {

	String uta_chaine;

	/**
	 * Chooses how getApercuArticle prepares its search string; only the value 1 changes anything.
	 */
	int typeCasse;

	Ictena ictena;

	ArrayList<Article> liste_articles;

	ArrayList<String> listeBalises;

	int typeDate;

	DefaultTableModel tMArticles;

	JTable jTSegments;

	/**
	 * Starts at 0 and is then changed only by majDonnees, from the value it receives; each search
	 * starts from it.
	 */
	int curseur;

	int sens;

	XGridBag gridBag;

	/**
	 * Constructor
	 */
	public JIFArticlesDUnSegment(String uta_chaine, int typeCasse, Ictena ictena,
			ArrayList<String> listeBalises, int typeDate, ArrayList<Article> liste_articles) {

		this.uta_chaine = uta_chaine;
		this.ictena = ictena;
		this.listeBalises = listeBalises;
		this.liste_articles = liste_articles;
		this.typeDate = typeDate;
		this.typeCasse = typeCasse;
		curseur = 0;
		sens = 1;

		JPanel panel = (JPanel) this.getContentPane();
		GridBagLayout layout = new GridBagLayout();
		panel.setLayout(layout);
		gridBag = new XGridBag(panel);
		ictena.desktopPane.add(this);
		this.setTitle("LISTE DES ARTICLES contenant l'UTA : " + uta_chaine);

		this.setSize(Config_mise_en_page.getLargeurEcran() / 2, Config_mise_en_page.getHauteurEcran() / 2);
		this.moveToFront();
		this.setResizable(true);
		this.setLocation(0, 300);
		this.setVisible(true);
		this.setClosable(true);

	}

	/**
	 * initialise la classe en mettant en place tous les diiférents éléments.
	 * 
	 */
	private void initialise() {
		// Runs only from majDonnees while no table exists; with no model nothing is built, so
		// jTSegments stays null and the next majDonnees call tries again.
		if (tMArticles == null) {
			System.out.println("ereur liste segment vides");
			return;
		}

		// Three widths are set below, so the model is expected to have at least 3 columns.

		jTSegments = new JTable(tMArticles) {
			// Runs for every selection change, by mouse or keyboard; column 0 of the model must
			// hold the article id as a String, or the cast fails.
			@Override
			public void changeSelection(final int r, final int c, final boolean toggle,
					final boolean extend) {
				super.changeSelection(r, c, toggle, extend);
				String num_article = (String) tMArticles.getValueAt(r, 0);
				getApercuArticle(String.valueOf(num_article));
			}

		};

		jTSegments.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jTSegments.setFont(new Font(jTSegments.getFont().getFontName(), Font.PLAIN, 10));
		jTSegments.setCellSelectionEnabled(true);
		jTSegments.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		TableColumn colonne = null;

		// The narrow first and last columns leave nearly all the width to column 1: 15 + 670 + 15
		// out of 700 preferred pixels, scaled by AUTO_RESIZE_ALL_COLUMNS.
		colonne = jTSegments.getColumnModel().getColumn(0);
		colonne.setPreferredWidth(15);
		colonne = jTSegments.getColumnModel().getColumn(1);
		colonne.setPreferredWidth(670);
		colonne = jTSegments.getColumnModel().getColumn(2);
		colonne.setPreferredWidth(15);

		JScrollPane scrollPaneTableau = new JScrollPane(jTSegments);
		int largeur_bouton = 40;

		// LIGNE 0 : le tableau des résultats
		Config_mise_en_page.setHeigth(scrollPaneTableau,
				((Config_mise_en_page.getHauteurEcran() / 2) - largeur_bouton));
		Config_mise_en_page.setWidth(scrollPaneTableau, (Config_mise_en_page.getLargeurEcran() / 2) - 100);
		gridBag.add(scrollPaneTableau, Config_mise_en_page.titleStyle, 0, 0, 8, 1);

		// LIGNE 1 : boutons
		JButton jBAvancer = new JButton("Avancer");
		jBAvancer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				majTMarticles(1);
			}
		});
		gridBag.add(jBAvancer, Config_mise_en_page.titleStyle, 0, 1, 1, 1);

		JButton jBReculer = new JButton("Reculer");
		jBReculer.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				majTMarticles(-1);
			}
		});
		gridBag.add(jBReculer, Config_mise_en_page.titleStyle, 1, 1, 1, 1);

	}
	
	/**
	 * action de mise à jour du jtable
	 * 
	 */
	public void majTMarticles(int sens) {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// The current curseur and the requested direction (1 forward, -1 backward) go to the
		// search; the cursor is reset as soon as the constructor returns.
		ActionRechercheSegmentArticle rsa = new ActionRechercheSegmentArticle(ictena, uta_chaine,
				curseur, sens, listeBalises, typeDate, liste_articles, typeCasse);
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * met à jour le SEGMENT_JTable.
	 * 
	 * 
	 */
	public void majDonnees(DefaultTableModel tM, int curseur, String titre) {
		// A null or empty model is only reported on the console; the update still goes on.
		if ((tM == null) || (tM.getDataVector().size() == 0))
			System.out.println("erreur tm null ou vide ");
		// The first call builds the table; later calls only replace the model, so the column
		// widths set in initialise are not set again.
		if (jTSegments == null) {
			tMArticles = tM;
			initialise();
		} else {
			tMArticles = tM;
			jTSegments.setModel(tM);
		}
		this.curseur = curseur;
		setTitle(titre);

	}
	
	/**
	 * obtient l'apercu de l'article
	 * 
	 */
	private void getApercuArticle(String num_article) {
		Article a_vu = new Article();
		a_vu.setId(num_article);
		boolean maj = true;
		boolean accent = true;

		// For typeCasse 1, case and accent matching start off and the search string is rebuilt
		// from the lower-cased segment; accent matching comes back on when the string is not
		// replaceable or holds a circumflex.
		if (typeCasse == 1) {
			accent = false;
			maj = false;
			// INITIALISATION DE LA CLASSE CONTENANT LES PROPRIETES DES DICO
			ProprietesDico propdico = new ProprietesDico();
			try {
				// If the properties cannot be read, an error dialog is shown and no preview is
				// opened.
				propdico.getProperties();
			} catch (IOException ioe) {
				JOptionPane.showMessageDialog(this, "le fichier des propriétés n'est pas trouvé",
						"ERREUR", JOptionPane.ERROR_MESSAGE);
				return;
			}

			String aRechercher = uta_chaine.toLowerCase();
			// on teste si chaine peut être remplacée
			boolean estRemplacable = propdico.estRemplacable(aRechercher);
			// on regarde si aRechercher contient des accents circonflexes
			boolean estCirconflexe = propdico.contientLettresCirconflexe(aRechercher);
			if (estRemplacable) {
				// on remplace les caracteres accentues
				aRechercher = propdico.remplaceAccent(aRechercher);
			} else {
				accent = true;
			}

			if (estCirconflexe) // si on trouve un circonflexe
				accent = true;

			// on applique les élisions à la chaine recherchée
			aRechercher = propdico.listeElideChaine(aRechercher);
			// The field itself is overwritten, so later previews and majTMarticles searches start
			// from this transformed string, not from the original segment.
			uta_chaine = aRechercher;

		}

		ActionRechercheTexteArticle rarticle = new ActionRechercheTexteArticle(ictena, a_vu,
				uta_chaine, maj, accent);
	}

	/**
	 * Every MouseListener callback throws UnsupportedOperationException, so this frame must not be
	 * added as a mouse listener to any component.
	 */
	public void mouseClicked(MouseEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void mousePressed(MouseEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void mouseReleased(MouseEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void mouseEntered(MouseEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void mouseExited(MouseEvent e) {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
