/**
 * Starts the program by building the main window.
 */
public class TelecomunicatiiMobile {
	
	public static void main(String[] args) {
	
		new InterfataGrafica();
	
	}

}
