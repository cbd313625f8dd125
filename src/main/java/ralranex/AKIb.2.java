package ralranex;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chunk;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import formularz.Element;
import formularz.PoleLiczba;
import formularz.PoleWybor;
import formularz.PoleWyborWartosc;
import formularz.Sekcja;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;

//*************************************************************** KLASA ***************************************************************//

public class AKIb extends JInternalFrame{
	
	//zmienne
	String nazwaFormularza;
	/**
	 * Source of saved answers, looked up by form name and then by field id.
	 */
	RalraNexFrame ralraNexFrame;
	
	//komórki
	private PdfPCell cell;
	/**
	 * cell through cell4 are scratch slots rewritten for each row. Each is added to the table
	 * before it is replaced, so they carry nothing from one field to the next.
	 */
	private PdfPCell cell1;
	private PdfPCell cell2;
	private PdfPCell cell3;
	private PdfPCell cell4;
	
	/**
	 * Writes rows into datatable2 for every Sekcja in elementyNaglowka and skips other element
	 * types. Every field that renders fills five columns, either in one go or split between its
	 * _2007 and _2008 twin, so changing a colspan or a cell count in one branch shifts every later
	 * row. Fields ending in _2007 fill the column labelled 2009, and _2008 fields the column
	 * labelled 2010. czcionkaRok is used only for those year labels.
	 */
	public void rysujSekcje(List<Element> elementyNaglowka, PdfPTable datatable2, Font czcionka, Font czcionkaRok) throws BadElementException, DocumentException, IOException {
		
		 // The font path is resolved against the working directory, and the font is loaded again
		 // on every call. If the file cannot be read, createFont throws and no rows are written.
		 Font czcionkaWingdings = new Font(BaseFont.createFont("./fonts/wingding.ttf", BaseFont.IDENTITY_H,
				 BaseFont.EMBEDDED), 10f);
		 
		 // The radio and checkbox markers use the same characters and only have their intended
		 // look when drawn with the Wingdings font.
		 Chunk nieRadio = new Chunk("o",czcionkaWingdings);
		 Chunk takRadio = new Chunk("x",czcionkaWingdings);
		 Chunk nieCheckbox = new Chunk("o",czcionkaWingdings);
		 Chunk takCheckbox = new Chunk("x",czcionkaWingdings);

		 int licznik = 0;
		 
		 for (Element element : elementyNaglowka) {
			 // sprawdz czy w obiekcie El jest Sekcja
		 
		     if (element instanceof Sekcja){
		    	
		         Sekcja sekcja = (Sekcja) element;
		
		         List<Element> elementySekcji = sekcja.getElementy().getSekcjaOrMultiSekcjaOrTekst();
		
		         for (Element poleElement : elementySekcji) {
		
		        	 // Requires daneUzytkownikow to hold a map for nazwaFormularza. A null entry
		        	 // means the field has no saved answer, which the branches below render as
		        	 // unselected markers or "--".
		        	 PoleInfoZapis poleInfoZapis = ralraNexFrame.daneUzytkownikow.get(nazwaFormularza).get(poleElement.getId());
		        	 
		        	 if (poleElement instanceof PoleWybor){
		        		 
		        		 PoleWybor poleWybor = (PoleWybor) poleElement;
		        		 
		        		 // Fields p4 and p6 skip this chain and go to the multi-choice branch at
		        		 // the matching else below, which renders them only when a saved entry
		        		 // exists; with no saved entry they add no cells at all.
		        		 if (!poleWybor.getId().equals("p4") && !poleWybor.getId().equals("p6")){
		        		 
		            //Pytanie jedno i wielowyborowe
		            if (poleWybor.getNumer().equals("5 p")){
		            	
		            	// A p5 row is split across two fields: p5_2007 adds the number, name and
		            	// 2009 cells, and p5_2008 then adds only the 2010 cell to finish the row.
		            	// The fields must arrive in that order, 2007 first, or cells land in the
		            	// wrong columns. Other fields numbered "5 p" produce nothing here.
		            	if (poleWybor.getId().equals("p5_2007")){
		            		
		            		//2009
		            		this.cell = new PdfPCell(new Paragraph(poleWybor.getNumer(),czcionka));
		            		cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		            		cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		
		            		Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
		            		Phrase rok2009Fraza = new Phrase("2009",czcionkaRok);
		            		
		            		// The name takes two lines and the year label one before the options
		            		// start. Together with the different top paddings of cell1 and cell3,
		            		// this lines the markers up with the option names.
		            		nazwaFraza.add(Chunk.NEWLINE);
		            		nazwaFraza.add(Chunk.NEWLINE);
		            		rok2009Fraza.add(Chunk.NEWLINE);
		            		
		            		if (poleInfoZapis != null) {
		            			
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				// Options are matched to checkboxes by comparing kod with the
		            				// action command, and only the first match is used. An option
		            				// with no matching checkbox gets neither a name nor a marker,
		            				// but the newlines below are still added, which leaves a blank
		            				// line in both columns.
		            				for ( JCheckBox checkBox : poleInfoZapis.getCheckBoxList()){
		            					
		            					if (poleWyborWartosc.getKod().equals(checkBox.getActionCommand())){
		            						
		            						if (checkBox.isSelected()){
		            							nazwaFraza.add(new Phrase("          " + poleWyborWartosc.getNazwa() + "  " ,czcionka));
		            							rok2009Fraza.add(takCheckbox);
		            						}else{
		            							nazwaFraza.add(new Phrase("          " + poleWyborWartosc.getNazwa() + "  " ,czcionka));
		            							rok2009Fraza.add(nieCheckbox);
		            						}
		            						
		            						break;
		            					}
		            				}
		            				
		            				// One newline in both phrases per option keeps each marker on
		            				// the same line as its option name.
		            				nazwaFraza.add(Chunk.NEWLINE);
		            				rok2009Fraza.add(Chunk.NEWLINE);
		            			}
		            			
		            		} else {
		            			
		            			// brak zapisanych danych - wszystkie opcje niezaznaczone
		            			JCheckBox checkBox1 = new JCheckBox();
		            			JCheckBox checkBox2 = new JCheckBox();
		            			JCheckBox checkBox3 = new JCheckBox();
		            			JCheckBox checkBox4 = new JCheckBox();
		            			JCheckBox checkBox5 = new JCheckBox();
		            			JCheckBox checkBox6 = new JCheckBox();
		            			
		            			List<JCheckBox>	checkBoxy = new ArrayList<JCheckBox>();
		            			checkBoxy.add(checkBox1);
		            			checkBoxy.add(checkBox2);
		            			checkBoxy.add(checkBox3);
		            			checkBoxy.add(checkBox4);
		            			checkBoxy.add(checkBox5);
		            			checkBoxy.add(checkBox6);
		            			
		            			// With no saved entry, each option is listed once with an
		            			// unchecked marker.
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				for ( JCheckBox checkBox : checkBoxy){
		            					nazwaFraza.add(new Phrase("          " + poleWyborWartosc.getNazwa() + "  " ,czcionka));
		            					rok2009Fraza.add(nieCheckbox);
		            					break;
		            				}
		            				
		            				nazwaFraza.add(Chunk.NEWLINE);
		            				rok2009Fraza.add(Chunk.NEWLINE);
		            			}
		            		}
		            		
		            		this.cell1 = new PdfPCell(nazwaFraza);
		            		cell1.setPaddingRight(7f);
		            		cell1.setPaddingTop(5f);
		            		cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
		            		cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		
		            		this.cell3 = new PdfPCell(rok2009Fraza);
		            		cell3.setPaddingTop(20f);
		            		cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		            		cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		
		            		datatable2.addCell(this.cell);
		            		// The name spans two columns, so number, name and 2009 cell take four;
		            		// p5_2008 adds the fifth.
		            		cell1.setColspan(2);
		            		datatable2.addCell(this.cell1);
		            		datatable2.addCell(this.cell3);
		            		
		            	} else if (poleWybor.getId().equals("p5_2008")){
		            		
		            		//2010
		            		Phrase rok2010Fraza = new Phrase("2010",czcionkaRok);
		            		rok2010Fraza.add(Chunk.NEWLINE);
		            		
		            		// The 2010 cell holds only markers, one line per option. They line up
		            		// with the names in the p5_2007 row only if both fields list the same
		            		// options in the same order.
		            		if (poleInfoZapis != null) {
		            			
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				for ( JCheckBox checkBox : poleInfoZapis.getCheckBoxList()){
		            					
		            					if (poleWyborWartosc.getKod().equals(checkBox.getActionCommand())){
		            						
		            						if (checkBox.isSelected()){
		            							Phrase field2 = new Phrase("",czcionka);
		            							field2.add(takCheckbox);
		            							rok2010Fraza.add(field2);
		            						}else{
		            							Phrase field2 = new Phrase("",czcionka);
		            							field2.add(nieCheckbox);
		            							rok2010Fraza.add(field2);
		            						}
		            						
		            						break;
		            					}
		            				}
		            				
		            				rok2010Fraza.add(Chunk.NEWLINE);
		            			}
		            			
		            		} else {
		            			
		            			// brak zapisanych danych - wszystkie opcje niezaznaczone
		            			JCheckBox checkBox1 = new JCheckBox();
		            			JCheckBox checkBox2 = new JCheckBox();
		            			JCheckBox checkBox3 = new JCheckBox();
		            			JCheckBox checkBox4 = new JCheckBox();
		            			JCheckBox checkBox5 = new JCheckBox();
		            			JCheckBox checkBox6 = new JCheckBox();
		            			
		            			List<JCheckBox>	checkBoxy = new ArrayList<JCheckBox>();
		            			checkBoxy.add(checkBox1);
		            			checkBoxy.add(checkBox2);
		            			checkBoxy.add(checkBox3);
		            			checkBoxy.add(checkBox4);
		            			checkBoxy.add(checkBox5);
		            			checkBoxy.add(checkBox6);
		            			
		            			for (PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()) {
		            				
		            				// The list is never empty, so this adds exactly one unchecked
		            				// marker per option.
		            				Iterator<JCheckBox> iterator = checkBoxy.iterator();
		            				if (iterator.hasNext()){
		            					Phrase field2 = new Phrase("",czcionka);
		            					field2.add(nieCheckbox);
		            					rok2010Fraza.add(field2);
		            				}
		            				
		            				rok2010Fraza.add(Chunk.NEWLINE);
		            			}
		            		}
		            		
		            		this.cell4 = new PdfPCell(rok2010Fraza);
		            		cell4.setPaddingTop(20f);
		            		cell4.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		            		cell4.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		            		datatable2.addCell(this.cell4);
		            	}
		            	
		            } else if (poleWybor.getId().equals("p7_1_2007") || poleWybor.getId().equals("p7_1_2008")){
		     	        	
		     	       	 if (poleWybor.getId().equals("p7_1_2007")){
		     	    	
				            // Only in section s3 does p7_1_2007 first add a header row: the number
				            // plus a fixed heading that spans the other four columns.
				            if (sekcja.getId().equals("s3")){
				            	
				            	 //Nazwa sekcji
					        		this.cell = new PdfPCell(new Paragraph(poleWybor.getNumer(),czcionka));
	
					            	String nazwa3 = "Wpływ następujących czynników na podjęcie decyzji o rozpoczęciu inwestycji w 2009 i 2010 roku:";
			
							        this.cell1 =  new PdfPCell(new Paragraph(nazwa3,czcionka));
							        this.cell1.setColspan(4);
							           
							            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
							            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
							            
							            cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
							            cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
							
							            datatable2.addCell(this.cell);
							            datatable2.addCell(cell1);
				            
				            }
		     	        	
		     	        	//2009
		     	   	      	this.cell = new PdfPCell(new Paragraph("",czcionka));
		     	   	     	cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		     	   	     	cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     	   	     	
		     	   	     	Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
		     	   	     	Phrase rok2009Fraza = new Phrase("2009",czcionkaRok);
		  	            	Phrase opcjeFraza = new Phrase();
		     	   	     	
		     	   	 		nazwaFraza.add(Chunk.NEWLINE);
		     	   	 		rok2009Fraza.add(Chunk.NEWLINE);
		     				
		     				if (poleInfoZapis != null) {
		     					
		     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
		     						// Only single-choice fields get names and markers. For any
		     						// other field, each option adds just a blank line to both
		     						// columns.
		     						if (poleWybor.isPojedynczy()) {
		     							
			     					// getSelection is null when no button in the group is chosen,
			     					// so every option then gets an unselected marker. Otherwise
			     					// the selected button's action command is compared with the
			     					// option's kod.
			     					if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
			     					
			     					//2009
			     					opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
			     					rok2009Fraza.add(takRadio);
			     					
			     			           } else {
			     			        	//2009
			     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
			     			        	rok2009Fraza.add(nieRadio);
			     			        	 }
		     						}
		     			               //2009
		     								opcjeFraza.add(Chunk.NEWLINE);
		     							rok2009Fraza.add(Chunk.NEWLINE);
		     				                    }
		     					
		     				} else {
		     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
	     						if (poleWybor.isPojedynczy()) {
	     							 
	     			        	//2009
	     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
	     			        	rok2009Fraza.add(nieRadio);
	     			      }
		     					//2009
		     						opcjeFraza.add(Chunk.NEWLINE);
		     						rok2009Fraza.add(Chunk.NEWLINE);
		     				}
		    				}
		     				
		     				this.cell1 = new PdfPCell(nazwaFraza);
		     	            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
		     	            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     	            
		     	            // Option names get their own right-aligned cell so each name ends next
		     	            // to its marker in the year cell.
		     	            this.cell2 = new PdfPCell(opcjeFraza);
		     	            cell2.setPaddingLeft(0f);
		     	            cell2.setPaddingRight(7f); 
		     	            cell2.setPaddingTop(7f); 
		     	            cell2.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
		     	            cell2.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     	            
		     	            this.cell3 = new PdfPCell(rok2009Fraza);
		     	            
		     	            cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		     			    cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		     			            
		     			    datatable2.addCell(this.cell);
		     				datatable2.addCell(this.cell1);
		     				datatable2.addCell(this.cell2);
		   				    datatable2.addCell(this.cell3);
		     	        }
		     	
	
		     	        else if (poleWybor.getId().equals("p7_1_2008")){
		     	        	
		     	   		 	//2010
		     	   		 	Phrase rok2010Fraza = new Phrase("2010",czcionkaRok);
		     	   		    rok2010Fraza.add(Chunk.NEWLINE);
		     	   			
		     	   			if (poleInfoZapis != null) {
		     	   				
		     	   				for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
		     	   					if (poleWybor.isPojedynczy()) {
		     	   						 
			     				       // Same selection rule as the 2009 column. The markers must
			     				       // stay one per line to sit level with the option names in
			     				       // the p7_1_2007 row.
			     				       if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {			     
			     					   Phrase field2 = new Phrase("",czcionka);
			     					   field2.add(takRadio); 
			     					   rok2010Fraza.add(field2);
			     				           }
			     				else {
			     					Phrase field2 = new Phrase("",czcionka);
			     					field2.add(nieRadio); 
			     					rok2010Fraza.add(field2);
			     				            }
		     	   					}
		     	               		rok2010Fraza.add(Chunk.NEWLINE);	
		     	                    }
		     	}	else {
		     		for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
	     					if (poleWybor.isPojedynczy()) {
			     				Phrase field2 = new Phrase("",czcionka);
			     				field2.add(nieRadio); 
			     				rok2010Fraza.add(field2);
		     	   					}
	     				rok2010Fraza.add(Chunk.NEWLINE);
		     		}
		     	}
		     			
		     	            this.cell4 = new PdfPCell(rok2010Fraza);
		  		 		    cell4.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		  		 		    cell4.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		  		 		    datatable2.addCell(this.cell4);	
		     			        }
		            }
		     	
		        		 } else if (poleInfoZapis != null) {
		        	// Wielowybor
			        	//2009
	                    this.cell = new PdfPCell(new Paragraph(poleWybor.getNumer(),czcionka));
	                    
	                    // For p4 and p6 the marker follows each option name in the same phrase.
	                    // The options cell spans the remaining three columns to complete the
	                    // five-column row.
	                    cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
			            cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
			            
			            Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
		            	Phrase opcjeFraza = new Phrase();
	
			            	for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){
		   					
		   					for ( JCheckBox checkBox : poleInfoZapis.getCheckBoxList()){
		   						
		   						if (poleWyborWartosc.getKod().equals(checkBox.getActionCommand())){
		   							
		   							if (checkBox.isSelected()){
		   								Phrase field2 = new Phrase("          " +poleWyborWartosc.getNazwa() + "  ",czcionka);
		   								field2.add(takCheckbox);
		   								
					   					opcjeFraza.add(field2);
		   							}else{
		   								Phrase field2 = new Phrase("          " +poleWyborWartosc.getNazwa() + "  ",czcionka);
		   								field2.add(nieCheckbox);
					   					opcjeFraza.add(field2);
		   							}
		   							break;
		   						}
		   					}
		   					
		   					opcjeFraza.add(Chunk.NEWLINE);
		   				}
			            this.cell1 = new PdfPCell(nazwaFraza);
	
			            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
			            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
			            
			            this.cell2 = new PdfPCell(opcjeFraza);
			            cell2.setPaddingRight(7f); 
			            cell2.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
			            cell2.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
			       
			            datatable2.addCell(this.cell);
		    			datatable2.addCell(this.cell1);
		    			cell2.setColspan(3);
		    			datatable2.addCell(this.cell2);
			                
		        	   }
		       
	     			 // p7_2 to p7_4 follow the p7_1 layout without its section header. Each _2007
	     			 // field opens a four-cell row and its _2008 twin closes it with the 2010
	     			 // cell, so they must come in that order.
	     			 if (poleWybor.getId().equals("p7_2_2007") || poleWybor.getId().equals("p7_2_2008") || poleWybor.getId().equals("p7_3_2007") || poleWybor.getId().equals("p7_3_2008") || poleWybor.getId().equals("p7_4_2007") || poleWybor.getId().equals("p7_4_2008") ){
	
					 
						if (poleWybor.getId().equals("p7_2_2007") || poleWybor.getId().equals("p7_3_2007") || poleWybor.getId().equals("p7_4_2007") ){
					    	
				     	        	//2009
				     	   	      	this.cell = new PdfPCell(new Paragraph("",czcionka));
				     	   	     	cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				     	   	     	cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     	   	     	
				     	   	     	Phrase nazwaFraza = new Phrase(poleWybor.getNazwa(),czcionka);
				     	   	     	Phrase rok2009Fraza = new Phrase("2009",czcionkaRok);
				  	            	Phrase opcjeFraza = new Phrase();
				     	   	     	
				     	   	 		nazwaFraza.add(Chunk.NEWLINE);
				     	   	 		rok2009Fraza.add(Chunk.NEWLINE);
				     				
				     				if (poleInfoZapis != null) {
				     					
				     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
				     						if (poleWybor.isPojedynczy()) {
				     							
					     					if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {
					     					
					     					//2009
					     					opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
					     					rok2009Fraza.add(takRadio);
					     					
					     			           } else {
					     			        	//2009
					     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
					     			        	rok2009Fraza.add(nieRadio);
					     			        	 }
				     						}
				     			               //2009
				     								opcjeFraza.add(Chunk.NEWLINE);
				     							rok2009Fraza.add(Chunk.NEWLINE);
				     				                    }
				     					
				     				} else {
				     					for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
			     						if (poleWybor.isPojedynczy()) {
			     							 
			     			        	//2009
			     			        	opcjeFraza.add(new Phrase("          "+poleWyborWartosc.getNazwa() + "  ",czcionka));
			     			        	rok2009Fraza.add(nieRadio);
			     			      }
				     					//2009
				     						opcjeFraza.add(Chunk.NEWLINE);
				     						rok2009Fraza.add(Chunk.NEWLINE);
				     				}
				    				}
				     				
				     				this.cell1 = new PdfPCell(nazwaFraza);
				     	            cell1.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_LEFT);
				     	            cell1.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     	            
				     	            this.cell2 = new PdfPCell(opcjeFraza);
				     	            cell2.setPaddingLeft(0f);
				     	            cell2.setPaddingRight(7f); 
				     	            cell2.setPaddingTop(7f); 
				     	            cell2.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_RIGHT);
				     	            cell2.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     	            
				     	            this.cell3 = new PdfPCell(rok2009Fraza);
				     	            
				     	            cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				     			    cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				     			            
				     			    datatable2.addCell(this.cell);
				     				datatable2.addCell(this.cell1);
				     				datatable2.addCell(this.cell2);
				   				    datatable2.addCell(this.cell3);
					        }
			    	
			     	
						 else if (poleWybor.getId().equals("p7_2_2008") || poleWybor.getId().equals("p7_3_2008") || poleWybor.getId().equals("p7_4_2008")){
				     	        	
				     	   		 	//2010
				     	   		 	Phrase rok2010Fraza = new Phrase("2010",czcionkaRok);
				     	   		    rok2010Fraza.add(Chunk.NEWLINE);
				     	   			
				     	   			if (poleInfoZapis != null) {
				     	   				
				     	   				for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
				     	   					if (poleWybor.isPojedynczy()) {
				     	   						 
					     				       if (poleInfoZapis.getFieldRadioGroup().getSelection() != null && poleInfoZapis.getFieldRadioGroup().getSelection().getActionCommand().equals(poleWyborWartosc.getKod())) {			     
					     					   Phrase field2 = new Phrase("",czcionka);
					     					   field2.add(takRadio); 
					     					   rok2010Fraza.add(field2);
					     				           }
					     				else {
					     					Phrase field2 = new Phrase("",czcionka);
					     					field2.add(nieRadio); 
					     					rok2010Fraza.add(field2);
					     				            }
				     	   					}
				     	               		rok2010Fraza.add(Chunk.NEWLINE);	
				     	                    }
				     	}	else {
				     		for ( PoleWyborWartosc poleWyborWartosc : poleWybor.getWartosci().getPoleWyborWartosc()){ 
			     					if (poleWybor.isPojedynczy()) {
					     				Phrase field2 = new Phrase("",czcionka);
					     				field2.add(nieRadio); 
					     				rok2010Fraza.add(field2);
				     	   					}
			     				rok2010Fraza.add(Chunk.NEWLINE);
				     		}
				     	}
				     			
				     	            this.cell4 = new PdfPCell(rok2010Fraza);
				  		 		    cell4.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
				  		 		    cell4.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
				  		 		    datatable2.addCell(this.cell4);	
				     			        }
				            }
				     	
		        }	
		 
		        else if  (poleElement instanceof PoleLiczba){
		        	
		        	 PoleLiczba poleLiczba = (PoleLiczba) poleElement;
		        	 
		   	      	this.cell = new PdfPCell(new Paragraph(poleLiczba.getNumer(),czcionka));
		   	     	cell.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
		   	     	cell.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);
		   	     	Phrase nazwaFraza = new Phrase(poleLiczba.getNazwa(),czcionka);
		   	     	
		   	     	if (poleInfoZapis != null) {
		   	     		
		   	     		//Texty Textfieldów pola
		     			Phrase procent = new Phrase(poleInfoZapis.getTextField().getText() +"%",czcionka);
		     

		     			this.cell3 = new PdfPCell(procent);			  
	
		     	   	     	} else {
		     	   	     		
		     	   	     		//brak danych w polu
		     	   	     		Phrase procent = new Phrase("--",czcionka);
		     			
			     			this.cell3 = new PdfPCell(procent);			  
	
		     	   	     	}
		     	   	     	this.cell1 = new PdfPCell(nazwaFraza);
		     	   	     	
		     	   	     	// setPaddingLeft must come after setPadding, which sets all four
		     	   	     	// sides; in the other order the left padding would also be 7.
		     	   	     	cell1.setPadding(7f);
		     	   	     	cell1.setPaddingLeft(2f);
				   	        cell1.setColspan(2);
				   	        datatable2.addCell(cell);
			 			    datatable2.addCell(this.cell1);
	
			 			   // Number (1), name (2) and value (2) fill the five columns. Spans are
			 			   // set before the cell is added, as in every branch here.
			 			   cell3.setColspan(2);
			 			    cell3.setHorizontalAlignment(com.lowagie.text.Element.ALIGN_CENTER);
	        				cell3.setVerticalAlignment(com.lowagie.text.Element.ALIGN_MIDDLE);	
	        				 
	        				 datatable2.addCell(cell3);
			 			   
		        }
		
		        }
		     
		     }
		 }
	}
	
}
