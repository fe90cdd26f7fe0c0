/*
 * Runs the grouped services report through ConexiuneBazaDeDate.statistici when constructed and
 * hands the result to InterfataGrafica. The JTable, not this panel, becomes the window content.
 */
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

public class Statistici extends JPanel{
	
	private static final long serialVersionUID = -5589668005309579848L;
	
	JTable tabel;
	InterfataGrafica interfata_grafica;
	
	public Statistici(InterfataGrafica interfata_grafica) { // Constructorul clasei
		
		this.interfata_grafica = interfata_grafica;
		
		adauga_elemente();
		
	}
	
	private void adauga_elemente() {
		
		// Se grupeaza datele pentru a obtine valoarea serviciilor; interogarea construita este:
		// SELECT s.id_serviciu, s.denumire, SUM(s.pret*d.cantitate)
		// FROM SERVICII s, DETALII d
		// WHERE s.id_serviciu = d.id_serviciu
		// GROUP BY s.id_serviciu, s.denumire
		// ORDER BY SUM(s.pret*d.cantitate) DESC
		
		String[] coloane = Constante.statistici;
		
		try {
			tabel = new JTable(new ModelTabel(coloane, ConexiuneBazaDeDate.statistici(coloane, "SERVICII s, DETALII d", "s.id_serviciu = d.id_serviciu")));		
		}
		catch (Exception exceptie) { // Se afiseaza eroarea, iar continutul ferestrei ramane
			JOptionPane.showMessageDialog(this, exceptie.getMessage());
			return;
		}

		// This runs from the constructor, so creating a Statistici immediately replaces the window
		// content once the report has loaded.
		interfata_grafica.stabileste_continut(tabel);
	
	}

}
