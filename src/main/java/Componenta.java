/*
 * Shows one database table as a panel. It looks the table name up in Constante.STRUCTURA_TABELA to
 * get the column names, then loads every row through
 * ConexiuneBazaDeDate.obtine_continut_baza_de_date into a read-only ModelTabel. The table goes in
 * a scroll pane at the top, with one label and one text field per column stacked below it.
 * Selecting a row copies that row's values into the text fields, column by column. The Adauga,
 * Modifica and Sterge buttons below the fields add, update or delete the record in the fields
 * (keyed by the first field), then ask InterfataGrafica to rebuild the view for the same table. The
 * layout is absolute, so every child needs explicit bounds.
 */
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class Componenta extends JPanel implements ActionListener, ListSelectionListener {
	
	private static final long serialVersionUID = 7144837927658671215L;
	
	JTable tabel;
	JScrollPane panou_tabel;
	/**
	 * etichete and campuri_text are parallel arrays, so index i of each belongs to column i+1 of
	 * the matching STRUCTURA_TABELA row.
	 */
	JLabel[] etichete;
	JTextField[] campuri_text;
	JButton buton_adauga;
	JButton buton_modifica;
	JButton buton_sterge;
	String tabela;
	InterfataGrafica interfata_grafica;
	
	public Componenta(String tabela, InterfataGrafica interfata_grafica) { // Constructorul clasei
		
		super(null);
		
		this.tabela = tabela;
		this.interfata_grafica = interfata_grafica;
		
		adauga_elemente();
		
	}
	
	private void adauga_elemente() {
		
		// The value -1 marks a table that was not found. pozitie counts the rows skipped, so after
		// the loop it is the index of the matching STRUCTURA_TABELA row.
		int numar_coloane = -1;
		int pozitie = 0;
		
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA) {
			if (tabela.equals(structura_tabela[0])) {
				// Entry 0 is the table name, so a row such as {"servicii", "id_serviciu",
				// "denumire", "pret", "descriere"} gives 4 columns.
				numar_coloane = structura_tabela.length - 1;
				break;
			}
			pozitie++;
		}
		
		// An unknown name leaves the panel empty, with the table and field arrays still null.
		if (numar_coloane == -1)
			return;
		
		String[] coloane = new String[numar_coloane];
		
		etichete = new JLabel[numar_coloane];
		campuri_text = new JTextField[numar_coloane];
		
		for (int contor = 0; contor < numar_coloane; contor++) {
			// Adding 1 to contor skips the table name held in entry 0.
			coloane[contor] = Constante.STRUCTURA_TABELA[pozitie][contor + 1];
			etichete[contor] = new JLabel(coloane[contor]);
			campuri_text[contor] = new JTextField(25);
		}
		
		try {
			tabel = new JTable(new ModelTabel(coloane, ConexiuneBazaDeDate.obtine_continut_baza_de_date(tabela)));
		}
		catch (Exception exceptie) { // Se afiseaza eroarea, iar panoul ramane gol
			JOptionPane.showMessageDialog(this, exceptie.getMessage());
			return;
		}

		panou_tabel = new JScrollPane(tabel);
		
		tabel.setFillsViewportHeight(true);
		tabel.getSelectionModel().addListSelectionListener(this);
		
		// The scroll pane takes 90% of the screen width and 30% of its height; on a 1920x1080
		// screen that is 1728x324 pixels.
		panou_tabel.setBounds(0, 0, (int) (0.9 * Toolkit.getDefaultToolkit().getScreenSize().width), (int) (0.3 * Toolkit.getDefaultToolkit().getScreenSize().height));
		
		// The fields start right below the scroll pane, so its height becomes the first y offset.
		int poz_y = panou_tabel.getHeight();
		
		add(panou_tabel);
		
		for (int contor = 0; contor < numar_coloane; contor++) {
			// Each row puts a label at x 0 and its field at x 100. With a 324 pixel table the
			// first row sits at y 354 and the next at 384, one DISTANTA_Y apart.
			etichete[contor].setBounds(Constante.ALINIERE_STANGA,
									   poz_y + Constante.AUGMENT_Y,
									   Constante.LUNGIME,
									   Constante.INALTIME);
			add(etichete[contor]);
			campuri_text[contor].setBounds(Constante.ALINIERE_DREAPTA,
										   poz_y + Constante.AUGMENT_Y,
										   360,
										   27);
			add(campuri_text[contor]);
			poz_y += Constante.DISTANTA_Y;
		}
		
		buton_adauga = new JButton(Constante.BUTON_ADAUGA);
		buton_modifica = new JButton(Constante.BUTON_MODIFICA);
		buton_sterge = new JButton(Constante.BUTON_STERGE);
		
		JButton[] butoane = { buton_adauga, buton_modifica, buton_sterge };
		
		for (int contor = 0; contor < butoane.length; contor++) { // Se aseaza butoanele pe un rand sub ultimul camp
			butoane[contor].setBounds(Constante.ALINIERE_STANGA + contor * Constante.LUNGIME,
									  poz_y + Constante.AUGMENT_Y,
									  Constante.LUNGIME,
									  Constante.INALTIME);
			butoane[contor].addActionListener(this); // Se face legatura intre eveniment si metoda
			add(butoane[contor]);
		}
	
	}

	@Override
	public void actionPerformed(ActionEvent eveniment) { // Se apeleaza in momentul in care se apasa pe un buton
		
		Object sursa = eveniment.getSource(); // Se obtine obiectul care a generat evenimentul
		
		if (sursa instanceof JButton) { // Se cauta obiectul buton care a generat evenimentul
			
			ArrayList<String> valori = new ArrayList<String>(); // Se creeaza un vector pentru valorile din componenta
			
			for (int coloana = 0; coloana < campuri_text.length; coloana++) // Se merge prin fiecare linie
				valori.add(campuri_text[coloana].getText()); // Se adauga valoarea de pe linie in vector
			
			try {
				// The pressed button writes valori to the database; actualizeaza then discards this
				// panel and builds a new Componenta, which reloads the rows. A failure is shown in a
				// message and the current view stays.
				if (sursa == buton_adauga) // Se adauga inregistrarea
					ConexiuneBazaDeDate.adauga_inregistrari_baza_de_date(tabela, valori);
				else if (sursa == buton_modifica) // Se modifica inregistrarea cu cheia din primul camp
					ConexiuneBazaDeDate.modifica_inregistrari_baza_de_date(tabela, valori);
				else if (sursa == buton_sterge) // Se sterge inregistrarea cu cheia din primul camp
					ConexiuneBazaDeDate.sterge_inregistrari_baza_de_date(tabela, valori);
				interfata_grafica.actualizeaza(tabela);
			}
			catch (Exception exceptie) { // Se afiseaza eroarea
				JOptionPane.showMessageDialog(this, exceptie.getMessage());
			}
		
		}
	
	}
	
	@Override
	public void valueChanged(ListSelectionEvent eveniment) { // Se apeleaza in momentul in care o valoare se schimba
		
		// Skips the intermediate events fired while a selection is still changing, so the fields
		// are filled once per final selection.
		if (eveniment.getValueIsAdjusting())
			return;

		int rand = tabel.getSelectedRow(); // Se obtine linia care s-a modificat, adica linia care s-a selectat
		
		// -1 is what JTable reports when the selection has been cleared.
		if (rand == -1) // Nu este selectata nicio linie
			return;
		
		// Model column i fills field i, and both come from the same column list, so their counts
		// are equal. The selected view row is used directly as the model row, since no sorter is
		// set on this table.
		for (int coloana = 0; coloana < campuri_text.length; coloana++) // Se iese prin fiecare coloana din linie
			campuri_text[coloana].setText(tabel.getModel().getValueAt(rand, coloana).toString()); // Se trece in campul de text corespunzator fiecare valoare extrasa din linie
	
	}

}
