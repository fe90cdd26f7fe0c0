/*
 * Builds the full-screen main window and its menu bar from Constante.MENIU, then swaps the window
 * content according to the item chosen. Table items go to actualizeaza, which shows a new
 * Componenta for that table. The two report items build Interogare or Statistici, and both end in
 * stabileste_continut. Each swap removes all previous content first, so only one view is shown at
 * a time.
 */
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class InterfataGrafica implements ActionListener {
	
	JFrame fereastra_principala = new JFrame();

	/**
	 * Name of the last table opened from the menu.
	 */
	String tabela;
	
	public InterfataGrafica() { // Se apeleaza in momentul in care interfata grafica-componenta vizuala este construita

		// Closing releases the window without calling System.exit.
		fereastra_principala.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE); // La inchidere fereastra este eliberata
		
		Dimension dimensiuni_ecran = Toolkit.getDefaultToolkit().getScreenSize();
		
		fereastra_principala.setBounds(0, 0, dimensiuni_ecran.width, dimensiuni_ecran.height); // Se seteaza repectiv (X, Y, Lungime, Inaltime) ale ferestrei
		fereastra_principala.setTitle(Constante.NUME_FEREASTRA); // Titlul aplicatiei
		
		adauga_meniu();
		
		// The window is shown only after the menu bar is set, so it appears with the menu in
		// place.
		fereastra_principala.setVisible(true);
		
	}
	
	private void adauga_meniu() {
		
		JMenuBar meniu = new JMenuBar();
		
		int numar_meniuri_principale = Constante.MENIU.length;
		
		JMenu[] meniuri_principale = new JMenu[numar_meniuri_principale]; // Sectiunile principale sunt 3: Editare, Vizualizare, Ajutor
		
		for (int contor1 = 0; contor1 < numar_meniuri_principale; contor1++) {
			
			meniuri_principale[contor1] = new JMenu(Constante.MENIU[contor1][0]);
			
			int numar_meniuri_secundare = Constante.MENIU[contor1].length - 1;
			
			// Entry 0 of each row is the menu title, so the items start at index 1; Ajutor has no
			// items and gets an empty array.
			JMenuItem[] meniuri_secundare = new JMenuItem[numar_meniuri_secundare]; // Sectiunile secundare
			
			for (int contor2 = 0; contor2 < numar_meniuri_secundare; contor2++) {
				
				meniuri_secundare[contor2] = new JMenuItem(Constante.MENIU[contor1][contor2+1]); // Prima componenta a vectorului este numele meniului
				meniuri_secundare[contor2].addActionListener(this); // Se face legatura intre eveniment si metoda
				meniuri_principale[contor1].add(meniuri_secundare[contor2]);
			
			}
			
			meniuri_principale[contor1].addActionListener(this);
			meniu.add(meniuri_principale[contor1]);
		
		}
		
		fereastra_principala.setJMenuBar(meniu);
		
	}
	
	@Override
	public void actionPerformed(ActionEvent eveniment) { // Se apeleaza in momentul in care se apasa pe un meniu sau submeniu
		
		Object sursa = eveniment.getSource(); // Se obtine obiectul care a generat evenimentul
		
		// JMenu is a subclass of JMenuItem, so a JMenu source prints its text here and also enters
		// the next branch.
		if (sursa instanceof JMenu) // Se cauta obiectul meniu care a generat evenimentul
		    System.out.println(((JMenu) sursa).getText());
		
		if (sursa instanceof JMenuItem) {
			// Se va lansa o interogare de selectie (pentru care s-a creat o clasa) pentru a vizualiza toate facturile pentru un client
			if (((JMenuItem) sursa).getText().toLowerCase().equals("facturi per client")) {
				// The Interogare panel starts with only the CNP form; its results replace it
				// later.
				stabileste_continut(new Interogare(this));
				// Se va specifica un client prin CNP
			}
			// Se va lansa un raport (pentru care s-a creat o clasa) pentru a vizualiza valoarea serviciilor prestate de firma
			else if (((JMenuItem) sursa).getText().toLowerCase().equals("servicii profitabile")) {
				// The Statistici constructor runs the report and places its own table through
				// stabileste_continut, so no reference needs to be kept here.
				new Statistici(this);
				// Tabelul va contine ID-ul serviciului, denumirea acestuia si valoarea serviciului (Pret * CantitateTotala)
			}
			// Altfel se afiseaza continutul tabelei cu numele submeniului
			else {
				// The lowercased item text is the table name; for example Clienti gives clienti,
				// which matches STRUCTURA_TABELA.
				tabela = ((JMenuItem) sursa).getText().toLowerCase();
				actualizeaza(tabela);
			}
		
		}
		
	}
	
	/**
	 * Always builds a new Componenta, so every call reloads the table's rows from the database.
	 */
	public void actualizeaza(String tabela) { // Actualizeaza fereastra din aplicatie utilizand tabela curenta

		fereastra_principala.getContentPane().removeAll(); // Se elimina continutul ferestrei
		fereastra_principala.getContentPane().add(new JScrollPane(new Componenta(tabela, this))); // Se adauga continutul corespunzator tabelei actuale
		fereastra_principala.setVisible(true); // Se face vizibola fereastra
		
	}
	
	public void stabileste_continut(Component componenta) {
		
		fereastra_principala.getContentPane().removeAll(); // Se elimina continutul ferestrei
		
		JScrollPane panou_tabel = new JScrollPane(componenta);
		
		// Uses the same 90% by 30% screen proportions as the table pane in Componenta.
		panou_tabel.setBounds(0, 0, (int) (0.9 * Toolkit.getDefaultToolkit().getScreenSize().width), (int) (0.3 * Toolkit.getDefaultToolkit().getScreenSize().height));
		
		fereastra_principala.getContentPane().add(panou_tabel); // Se adauga continutul componentei specificate
		fereastra_principala.setVisible(true); // Se face vizibola fereastra
		
	}

}
