/*
 * One test a job, each through the program's own joins: the main window, its menu items clicked by
 * doClick, and the buttons and fields of the view that the item shows. Every test starts from the
 * same rows, put into the emptied tables of telecomunicatii_mobile.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TelecomunicatiiMobileTest {
	
	static final String[][][] CONTINUT = { // Randurile puse in fiecare tabela, in ordinea din Constante.STRUCTURA_TABELA
		{ {"1800101123456", "Popescu", "Ion", "Str. Lunga 1", "ion@ex.ro", "0722000111", "RO49AAAA", "2025-01-10", "abonament", "10", "0.00"},
		  {"2900202123457", "Ionescu", "Ana", "Str. Scurta 2", "ana@ex.ro", "0733000222", "RO12BBBB", "2026-02-01", "cartela", "5", "12.50"} },
		{ {"1", "SMS", "0.10", "mesaj"},
		  {"2", "Roaming", "6.00", "pe zi"} },
		{ {"7", "1800101123456", "TM-0007", "2026-11-01", "2026-11-30"},
		  {"8", "1800101123456", "TM-0008", "2026-12-01", "2026-12-31"} },
		{ {"7", "1", "100"},
		  {"7", "2", "3"} } };
	
	InterfataGrafica interfata_grafica;
	
	@Before
	public void pregateste() throws Exception { // Se golesc tabelele si se adauga randurile de mai sus
		
		ConexiuneBazaDeDate.deschide_conexiune_baza_de_date();
		for (String[] structura_tabela : Constante.STRUCTURA_TABELA)
			ConexiuneBazaDeDate.interogare.executeUpdate("DELETE FROM " + structura_tabela[0]);
		ConexiuneBazaDeDate.inchide_conexiune_baza_de_date();
		
		for (int tabela = 0; tabela < CONTINUT.length; tabela++)
			for (String[] rand : CONTINUT[tabela])
				ConexiuneBazaDeDate.adauga_inregistrari_baza_de_date(Constante.STRUCTURA_TABELA[tabela][0], new ArrayList<String>(Arrays.asList(rand)));
		
		interfata_grafica = new InterfataGrafica();
		
	}
	
	@After
	public void inchide() {
		
		interfata_grafica.fereastra_principala.dispose();
		
	}
	
	Object alege(int meniu, int element) { // Se apasa elementul din meniu si se intoarce ce arata fereastra
		
		interfata_grafica.fereastra_principala.getJMenuBar().getMenu(meniu).getItem(element).doClick(0);
		return vedere();
	
	}
	
	Object vedere() { // Ce arata acum fereastra, in panoul ei de derulare
		
		return ((JScrollPane) interfata_grafica.fereastra_principala.getContentPane().getComponent(0)).getViewport().getView();
	
	}
	
	static String randuri(JTable tabel) {
		
		Object[][] continut = new Object[tabel.getRowCount()][tabel.getColumnCount()];
		for (int rand = 0; rand < continut.length; rand++)
			for (int coloana = 0; coloana < continut[rand].length; coloana++)
				continut[rand][coloana] = tabel.getValueAt(rand, coloana);
		return Arrays.deepToString(continut);
	
	}
	
	Componenta servicii_cu_campuri(String... valori) { // Editare > Servicii, cu valorile scrise in campuri
		
		Componenta componenta = (Componenta) alege(0, 1);
		for (int camp = 0; camp < valori.length; camp++)
			componenta.campuri_text[camp].setText(valori[camp]);
		return componenta;
	
	}
	
	String cauta(String cnp) { // Vizualizare > Facturi per Client, cu CNP-ul scris si cauta apasat
		
		Interogare interogare = (Interogare) alege(1, 0);
		interogare.camp_text.setText(cnp);
		interogare.buton_cauta.doClick(0);
		return randuri((JTable) vedere());
	
	}
	
	void verifica_servicii(String asteptat) throws Exception { // Aceleasi randuri in baza de date si in vederea reincarcata
		
		assertEquals(asteptat, Arrays.deepToString(ConexiuneBazaDeDate.obtine_continut_baza_de_date("servicii")));
		assertEquals(asteptat, randuri(((Componenta) vedere()).tabel));
	
	}
	
	static String eroare_afisata(Runnable actiune) throws Exception { // Se ruleaza actiunea pe alt fir si se inchide mesajul afisat; se intoarce textul lui, sau null daca nu a aparut
		
		Thread fir = new Thread(actiune);
		fir.start();
		for (; fir.isAlive(); Thread.sleep(50))
			for (Window fereastra : Window.getWindows())
				if (fereastra instanceof JDialog && fereastra.isShowing()) {
					Object mesaj = ((JOptionPane) ((JDialog) fereastra).getContentPane().getComponent(0)).getMessage();
					fereastra.dispose();
					fir.join();
					return String.valueOf(mesaj);
				}
		return null;
	
	}
	
	static String fara_baza_de_date(Runnable actiune) throws Exception { // Fara driverul JDBC nicio conexiune nu se deschide, ca atunci cand baza de date este oprita
		
		ArrayList<Driver> drivere = Collections.list(DriverManager.getDrivers());
		for (Driver driver : drivere)
			DriverManager.deregisterDriver(driver);
		try {
			return eroare_afisata(actiune);
		}
		finally {
			for (Driver driver : drivere)
				DriverManager.registerDriver(driver);
		}
	
	}
	
	@Test
	public void pornire_arata_meniurile() {
		
		assertEquals(Constante.NUME_FEREASTRA, interfata_grafica.fereastra_principala.getTitle());
		
		JMenuBar meniu = interfata_grafica.fereastra_principala.getJMenuBar();
		assertEquals(Constante.MENIU.length, meniu.getMenuCount());
		for (int contor1 = 0; contor1 < Constante.MENIU.length; contor1++) {
			assertEquals(Constante.MENIU[contor1][0], meniu.getMenu(contor1).getText());
			assertEquals(Constante.MENIU[contor1].length - 1, meniu.getMenu(contor1).getItemCount());
			for (int contor2 = 1; contor2 < Constante.MENIU[contor1].length; contor2++)
				assertEquals(Constante.MENIU[contor1][contor2], meniu.getMenu(contor1).getItem(contor2 - 1).getText());
		}
		
	}
	
	@Test
	public void editare_arata_fiecare_tabela() throws Exception { // Coloanele din baza de date sunt in ordinea din STRUCTURA_TABELA
		
		for (int tabela = 0; tabela < CONTINUT.length; tabela++) {
			Componenta componenta = (Componenta) alege(0, tabela);
			assertEquals(Arrays.deepToString(CONTINUT[tabela]), randuri(componenta.tabel));
			assertEquals(Constante.STRUCTURA_TABELA[tabela].length - 1, componenta.campuri_text.length);
		}
		
		// Fara baza de date se afiseaza eroarea
		assertNotNull(fara_baza_de_date(() -> alege(0, 1)));
		
	}
	
	@Test
	public void selectia_completeaza_campurile() {
		
		Componenta componenta = (Componenta) alege(0, 1);
		componenta.tabel.setRowSelectionInterval(1, 1);
		
		for (int camp = 0; camp < componenta.campuri_text.length; camp++)
			assertEquals(CONTINUT[1][1][camp], componenta.campuri_text[camp].getText());
		
	}
	
	@Test
	public void adauga_inregistrare() throws Exception {
		
		servicii_cu_campuri("3", "Date", "5.50", "1 GB").buton_adauga.doClick(0);
		
		String asteptat = "[[1, SMS, 0.10, mesaj], [2, Roaming, 6.00, pe zi], [3, Date, 5.50, 1 GB]]";
		verifica_servicii(asteptat);
		
		// Cheia goasa nu este un id_serviciu: se afiseaza eroarea, nu se adauga nimic, iar vederea ramane
		Componenta componenta = servicii_cu_campuri("", "Fara cheie", "1.00", "");
		assertNotNull(eroare_afisata(() -> componenta.buton_adauga.doClick(0)));
		verifica_servicii(asteptat);
		assertEquals(componenta, vedere());
		
	}
	
	@Test
	public void modifica_inregistrare() throws Exception {
		
		servicii_cu_campuri("2", "Roaming UE", "7.00", "pe zi").buton_modifica.doClick(0);
		
		verifica_servicii("[[1, SMS, 0.10, mesaj], [2, Roaming UE, 7.00, pe zi]]");
		
	}
	
	@Test
	public void sterge_inregistrare() throws Exception {
		
		servicii_cu_campuri("1").buton_sterge.doClick(0);
		
		verifica_servicii("[[2, Roaming, 6.00, pe zi]]");
		
	}
	
	@Test
	public void facturi_per_client() throws Exception {
		
		// Factura 7 are 100 x 0.10 + 3 x 6.00 = 28.00; factura 8 nu are linii si valoreaza 0
		assertEquals("[[1800101123456, Popescu, Ion, 7, 28.00], [1800101123456, Popescu, Ion, 8, 0.00]]", cauta("1800101123456"));
		assertEquals("[]", cauta("2900202123457"));
		
		// Fara baza de date se afiseaza eroarea, iar formularul ramane
		Interogare interogare = (Interogare) alege(1, 0);
		assertNotNull(fara_baza_de_date(() -> interogare.buton_cauta.doClick(0)));
		assertEquals(interogare, vedere());
		
	}
	
	@Test
	public void servicii_profitabile() throws Exception {
		
		JTable tabel = (JTable) alege(1, 1);
		assertEquals("[[2, Roaming, 18.00], [1, SMS, 10.00]]", randuri(tabel));
		
		// Fara baza de date se afiseaza eroarea, iar raportul de dinainte ramane
		assertNotNull(fara_baza_de_date(() -> alege(1, 1)));
		assertEquals(tabel, vedere());
		
	}

}
