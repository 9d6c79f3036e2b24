/*
 * Hands out stored items in round-robin order, starting again at the first after the last. asList
 * returns the backing Vector itself, not a copy.
 */
package ros.utils;

import java.util.List;
import java.util.Vector;

public class CircularList
{
   protected Vector vList = null;
   protected int index = 0;

   public CircularList()
   {
      vList = new Vector(5);
      index = 0;
   }

   public synchronized Object getNext()
   {
      Object nextElement = null;
      if (!vList.isEmpty() )
      {
         // Wraps to the first item once the last has been handed out.
         if (index == vList.size() )
         {
             index = 0;
         }

         nextElement = vList.elementAt(index);
         index++;
      }

      return nextElement;
   }

   public synchronized void addItem(Object obj)
   {
      vList.addElement(obj );
   }

   public synchronized boolean removeItem(Object obj)
   {
      return vList.removeElement(obj );
   }

   public synchronized int size()
   {
      return vList.size();
   }
   public List asList() {
       return vList;
   }
}
