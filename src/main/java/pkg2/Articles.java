/*
 * Holds a project's articles in a TreeSet ordered by a CompArticle comparator. The set can be
 * re-sorted, and the article ids can be listed in its order.
 */
package pkg2;

import Utiles.Comparateur.CompArticle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * liste des articles stockés dans ce projet.
 */
public class Articles {

    // liste des articles du projet
    private TreeSet tree;
    private ArrayList<String> liste_num;

    public Articles() {
        tree = new TreeSet(new CompArticle());
    }
    
    public Articles(int type){
        tree = new TreeSet(new CompArticle(0, new ArrayList()));
    }

    public TreeSet getTree() {
        return tree;
    }

    public void addArticle(Article article) {
        // The TreeSet ignores an article that the comparator ranks equal to one it already holds.
        tree.add(article);
    }

    public int size() {
        return tree.size();
    }
    
    public void removeArticles() {
       tree.clear();
    }
    
    // fonction de tri simple
    public void trier(int typeTri, ArrayList listeBalises) {
        // Re-sorting copies every article into a new set with the new comparator. Articles it
        // ranks as equal are kept only once, so the size may drop.
        TreeSet nv = new TreeSet(new CompArticle(typeTri, listeBalises));

        // on ajoute au nouvel arbre
        Iterator iterator_article = tree.iterator();
        while (iterator_article.hasNext()) {
            Article article = (Article) iterator_article.next();
            nv.add(article);
        }
        tree = nv;
    }
    
    /**
     *  liste des identifiants des articles (et non des fichiers)
     */
    public ArrayList<String> getArticlesASegmenter() {
        // The ids come out in the set's current sort order.
        ArrayList<String> array = new ArrayList<String>();
        Iterator iterator_article = tree.iterator();
        while (iterator_article.hasNext()) {
            Article article = (Article) iterator_article.next();
            array.add(article.getId());
        }
        return array;
    }
   
    public ArrayList<String> getNums() {
        return liste_num;
    }
}
