/*
 * Shared Swing layout settings: three cell styles built from GridBagConstraints values, spacing
 * sizes, screen-size lookups, and helpers that pin a component's width or height.
 */
package pkg2;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JComponent;

public class Config_mise_en_page {

	public final static CellStyle titleStyle = new CellStyle(0.0, 0.0,
		GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH, new Insets(2,2,2,2),0, 0);
	public final static CellStyle titleDecale = new CellStyle(0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2,2,2,2),0, 0);	
	public final static CellStyle buttomStyle = new CellStyle(0.0, 0.0,
			GridBagConstraints.FIRST_LINE_START, GridBagConstraints.BOTH,new Insets(5, 5, 5, 5),0, 0);
    public static final int inset=2;
    public static final int hauteur=50;
    public static int nb_ligne_segments=50;
    	
    		
	public final static int getLargeurEcran() {
		// Queries the toolkit on each call; in a headless JVM, Toolkit throws HeadlessException
		// here.
		Toolkit k = Toolkit.getDefaultToolkit();
		Dimension tailleEcran = k.getScreenSize();
		return tailleEcran.width;
	}

	public final static int getHauteurEcran() {
		Toolkit k = Toolkit.getDefaultToolkit();
		Dimension tailleEcran = k.getScreenSize();
		return tailleEcran.height;
	}

	public static void setWidth(JComponent c, int w) {
		// Preferred, minimum and maximum are set to one size, so layout managers that honor them
		// cannot change the width. The height keeps its preferred value; for example, 80x25 with w
		// = 120 becomes 120x25.
		Dimension dim = c.getPreferredSize();
		dim.width = w;
		c.setPreferredSize(dim);
		c.setMinimumSize(dim);
		c.setMaximumSize(dim);
	}

	public static void setHeigth(JComponent c, int h) {
		Dimension dim = c.getPreferredSize();
		dim.height = h;
		c.setPreferredSize(dim);
		c.setMinimumSize(dim);
		c.setMaximumSize(dim);
	}

}
