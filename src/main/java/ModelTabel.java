/*
 * A read-only table model over two arrays copied at construction: the column names and a
 * rows-by-columns grid of values. JTable asks it for sizes, names and cell values by index. Later
 * changes to the caller's arrays do not reach it.
 */
import javax.swing.table.AbstractTableModel;

public class ModelTabel extends AbstractTableModel {

	private static final long serialVersionUID = -1274976504731295048L;
	
	private String[] denumire_coloane;
	private Object[][] continut_tabel;
	
	public ModelTabel(String[] denumire_coloane, Object[][] continut_tabel) {
		// Constructor cu doi parametri
		// Primul parametru: denumirile coloanelor
		// Al doilea parametru: continutul tabelului
		// Ambele tablouri sunt copiate prin System.arraycopy()
		
		this.denumire_coloane = new String[denumire_coloane.length];
		
		System.arraycopy(denumire_coloane, 0, this.denumire_coloane, 0, denumire_coloane.length);
		
		// The width is taken from the first row, so no row may be longer than the first; an empty
		// grid gives zero rows.
		this.continut_tabel = new Object[continut_tabel.length][continut_tabel.length == 0 ? 0 : continut_tabel[0].length];
		
		for (int i = 0; i < continut_tabel.length; i++)
			System.arraycopy(continut_tabel[i], 0, this.continut_tabel[i], 0, continut_tabel[i].length);
	
	}
	
	public int getColumnCount() {
		
		return denumire_coloane.length;
		
	}
	
	public int getRowCount() {
		
	    return continut_tabel.length;
	
	}
	 
	public String getColumnName(int i) {
	
		return denumire_coloane[i];
	
	}
	 
	public Object getValueAt(int i, int j) {
	 
	    return continut_tabel[i][j];
	
	}
	/**
	 * Reads row 0 to find the type, so it needs at least one row and a non-null value in that
	 * column.
	 */
	public Class getColumnClass(int i) {
	
		return getValueAt(0, i).getClass();
	
	}
	 
	public boolean isCellEditable(int i, int j) {
	
	    // No cell is editable from the JTable. setValueAt still changes a cell when called from
	    // code, and it notifies listeners.
	    return false;
	
	}
	 
	public void setValueAt(Object o, int i, int j) {
	
		continut_tabel[i][j] = o;
	    fireTableCellUpdated(i, j);
	
	}
	
}
