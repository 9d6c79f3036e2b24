/*
 * Unchecked error that FlatToXMLConvertor throws when opening and closing rows do not balance.
 */
package ie.ixtetec.flax;

public class CorruptInputException extends RuntimeException {

}
