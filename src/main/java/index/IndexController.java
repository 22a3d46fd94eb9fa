package index;

import java.util.ArrayList;
import java.util.Vector;

import pkg2.Ictena;

public class IndexController {

    public JIFIndex jifIndex = null;
    // les references aux autres objets 
    Ictena ictena;
    ArrayList<String> liste;
    String rep_index;
    String ch_index;
    Vector dataTable;

    /**
     * IndexController constructor instanciates all the sub views
     */
    public IndexController(Vector dataTable, ArrayList<String> liste, Ictena ictena, String rep_index, String ch_index) {
        this.ictena = ictena;
        this.liste = liste;
        this.rep_index = rep_index;
        this.dataTable = dataTable;
        this.ch_index = ch_index;

        jifIndex = new JIFIndex(this);
        ictena.desktopPane.add(jifIndex);  
    }

    /**
     * displayViews displays all the required views
     */
    public void displayViews() {
        jifIndex.setVisible(true);
    }

    public void closeViews() {
    }
}
