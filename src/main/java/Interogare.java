/*
 * Lets the user type a CNP and press search. The press runs the invoices-per-client query through
 * ConexiuneBazaDeDate.apeleaza_functie and hands the resulting table to InterfataGrafica, which
 * replaces this form with it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class Interogare extends JPanel implements ActionListener {
	
	private static final long serialVersionUID = -3572432755148280184L;
	
	JTable tabel;
	JScrollPane panou_tabel;
	JLabel eticheta;
	JTextField camp_text;
	JButton buton_cauta;
	InterfataGrafica interfata_grafica;
	
	public Interogare(InterfataGrafica interfata_grafica) { // Constructorul clasei
		
		// Uses a null layout, so each child is placed by the setBounds calls below.
		super(null);
		
		this.interfata_grafica = interfata_grafica;
		
		adauga_elemente();
		
	}
	
	private void adauga_elemente() {
		
		eticheta = new JLabel("CNP");
		camp_text = new JTextField(25);
		buton_cauta = new JButton("cauta");
		
		buton_cauta.addActionListener(this);
		
		eticheta.setBounds(Constante.ALINIERE_STANGA, 0, Constante.LUNGIME, Constante.INALTIME);
		add(eticheta);
		
		camp_text.setBounds(Constante.ALINIERE_DREAPTA, 0, Constante.LUNGIME, Constante.INALTIME);
		add(camp_text);
		
		buton_cauta.setBounds(Constante.ALINIERE_STANGA, Constante.DISTANTA_Y, Constante.LUNGIME, Constante.INALTIME);
		add(buton_cauta);
	
	}

	@Override
	public void actionPerformed(ActionEvent eveniment) { // Se apeleaza in momentul in care se apasa pe un buton
		
		Object sursa = eveniment.getSource(); // Se obtine obiectul care a generat evenimentul
		
		if (sursa == buton_cauta) { // Se cauta obiectul buton care a generat evenimentul
			
			String[] coloane = Constante.interogare_functie; // Se obtine tabela de coloane; ultima este functia stocata apelata
			
			try {
				// The typed CNP binds the single ? in the condition; each row holds client data,
				// the invoice id and the function's value.
				tabel = new JTable(new ModelTabel(coloane, ConexiuneBazaDeDate.apeleaza_functie(coloane, "clienti c, facturi f", "c.cnp = f.cnp AND c.cnp = ?", camp_text.getText())));		
			}
			catch (Exception exceptie) { // Se afiseaza eroarea, iar formularul ramane
				JOptionPane.showMessageDialog(this, exceptie.getMessage());
				return;
			}

			interfata_grafica.stabileste_continut(tabel);
		
		}
	
	}

}
