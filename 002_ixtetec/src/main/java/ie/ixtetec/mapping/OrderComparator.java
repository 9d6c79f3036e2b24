/*
 * Sorts Ordered objects in ascending order of getOrder(), using one shared instance from
 * getInstance; arguments that are not Ordered raise ClassCastException.
 */
package ie.ixtetec.mapping;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    private static OrderComparator instance;
    
    private OrderComparator() {
    }
    
    /**
     * @see java.util.Comparator#compare(Object, Object)
     */
    public int compare(Object lhd, Object rhd) {
        Ordered lhdOrdered = (Ordered) lhd;
        Ordered rhdOrdered = (Ordered) rhd;
        
        // Negative when lhd comes first; for example, orders 2 and 5 give -3.
        return lhdOrdered.getOrder() - rhdOrdered.getOrder();
    }
    
    public static OrderComparator getInstance() {
        if (instance == null) {
            synchronized (OrderComparator.class) {
                instance = new OrderComparator();
            }
        }
        
        return instance;
    }
}
