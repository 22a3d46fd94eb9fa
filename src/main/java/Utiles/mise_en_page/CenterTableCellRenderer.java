/*
 * Table cell renderer that differs from the default only in a horizontal alignment, fixed once at
 * construction from one of three int codes.
 */
package Utiles.mise_en_page;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Centre , à gauche ou à droite le contenu d'une cellule d'une JTable
 */
 
public class CenterTableCellRenderer
    extends DefaultTableCellRenderer {
    
    public final static int CENTRE   = 1;
    public final static int GAUCHE   = 2;
    public final static int DROIT = 3;
    
 
    /**
     * Codes other than CENTRE, GAUCHE or DROIT, such as 0, fall through to right alignment, the
     * same as DROIT.
     */
    public CenterTableCellRenderer(int cas) {
        super();
	switch  (cas) {
            case CENTRE : 
                setHorizontalAlignment(SwingConstants.CENTER);
                break;
            case GAUCHE :
                setHorizontalAlignment(SwingConstants.LEFT);
                break;
            case DROIT :
                setHorizontalAlignment(SwingConstants.RIGHT);
                break;
            default :
                setHorizontalAlignment(SwingConstants.RIGHT);
                break;
	}
    }
   
}
