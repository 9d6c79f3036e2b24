/*
 * Holds up to five numbered panel slots, each pairing a panel number with a text, and can be
 * serialized. setPanelText writes one slot chosen by its index. The no-argument constructor starts
 * every slot at 0 and an empty string. The copy constructor duplicates all ten fields, and
 * toString lists every declared field by reflection.
 */
package ros.services.data;

import java.io.Serializable;
import java.lang.reflect.Field;

import ros.utils.Log;

public class CtPanel implements Serializable{

  private static Log log = Log.getLog(CtPanel.class);

  // Declaration order matters: toString lists the fields as declared
  public int idPanelNum1;
  public int idPanelNum2;
  public int idPanelNum3;
  public int idPanelNum4;
  public int idPanelNum5;
  public String txText1;
  public String txText2;
  public String txText3 ;
  public String txText4 ;
  public String txText5;

  /**
   * The slot index num picks which pair is written; e.g. setPanelText(3, 42, "x") sets idPanelNum3
   * to 42 and txText3 to "x". Any num outside 1 to 5 falls to the empty default and changes
   * nothing.
   */
  public void setPanelText (int num, int panelNum, String txText) {
    switch (num) {
      case 1:
        idPanelNum1 = panelNum;
        txText1 = txText;
        break;
      case 2:
        idPanelNum2 = panelNum;
        txText2 = txText;
        break;
      case 3:
        idPanelNum3 = panelNum;
        txText3 = txText;
        break;
      case 4:
        idPanelNum4 = panelNum;
        txText4 = txText;
        break;
      case 5:
        idPanelNum5 = panelNum;
        txText5 = txText;
        break;
      default:
    }
  }

  public CtPanel (){
    idPanelNum1 = 0 ;
    txText1 = "";
    idPanelNum2 = 0 ;
    txText2 = "";
    idPanelNum3 = 0 ;
    txText3 = "";
    idPanelNum4 = 0 ;
    txText4 = "";
    idPanelNum5 = 0 ;
    txText5 = "";
  }

  /**
   * Copies field by field, so both objects share the same String values; another must not be null.
   */
  public CtPanel(final CtPanel another) {
    this.idPanelNum1 = another.idPanelNum1;
    this.txText1 = another.txText1;
    this.idPanelNum2 = another.idPanelNum2;
    this.txText2 = another.txText2;
    this.idPanelNum3 = another.idPanelNum3;
    this.txText3 = another.txText3;
    this.idPanelNum4 = another.idPanelNum4;
    this.txText4 = another.txText4;
    this.idPanelNum5 = another.idPanelNum5;
    this.txText5 = another.txText5;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer();
    try {
      // getDeclaredFields also returns the static log field, so it appears in the output too. An
      // exception from reflection ends the loop, and whatever was built so far is returned.
      final Field[] fields = getClass().getDeclaredFields();
      for (int i = 0 ; i < fields.length; i++) {
        sb.append(fields[i].getName())
                .append(" - ")
                .append(fields[i].get(this))
                .append("\n");
      }
    } catch (final Exception e) {
    }
    return sb.toString();
  }

  public static void main(String[] args){
    CtPanel CtPanel1 = new CtPanel();
    log.debug("ros.services.data.CtPanel:\n" + CtPanel1.toString());
  }

}
