/*
 * Gives NewParametersHttpRequestWrapper.getParameterNames a forward-only pass over a list of
 * names. The index starts at zero and grows by one per nextElement call, so the names come back in
 * list order and can be read only once.
 */
package ros.servlets;

import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;

    class ParameterNameEnumeration implements Enumeration {
      private final List list;
      private int index;
      final NewParametersHttpRequestWrapper wrapper;

      public ParameterNameEnumeration(NewParametersHttpRequestWrapper wrapper, List list) {
        this.wrapper = wrapper;
        index = 0;
        this.list = list;
      }

      public Object nextElement() {
        // Past the last element this throws rather than returning null, which follows the
        // Enumeration contract; callers should check hasMoreElements first.
        if (index >= list.size()) {
          throw new NoSuchElementException();
        }
        Object object = list.get(index);
        index++;
        return object;
      }

      public boolean hasMoreElements() {
        if (index < list.size()) {
          return true;
        } else {
          return false;
        }
      }
    }
