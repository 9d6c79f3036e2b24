package ie.ixtetec.mapping;

/**
 * This interface is used to express the fact that instances implementing this
 * interface have an order and to provide a method to get this order.
 */
public interface Ordered {
    /**
     * @return the order this object should have.
     */
    public int getOrder();
}
