/*
 * Empty table model that inherits all its behaviour from DefaultTableModel.
 */
package index;

import javax.swing.table.DefaultTableModel;

public class Essai extends DefaultTableModel {
}
