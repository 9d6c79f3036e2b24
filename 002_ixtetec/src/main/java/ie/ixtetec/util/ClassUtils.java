/*
 * Builds objects from class names by reflection and lists the runtime classes of an argument
 * array. newImplementationInstance loads a class through a chosen class loader, checks that it
 * extends or implements a given type, and calls its no-argument constructor, turning failures into
 * checked exceptions with a message. createAndInstianteClass finds a public constructor matching
 * the given parameter types and prints reflection failures to standard error instead of throwing.
 */
package ie.ixtetec.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ClassUtils
{
	private ClassUtils()
	{
	}
	
	public static final Class[] getParamClasses(Object[] params)
	{
		Class[] paramClasses = new Class[params.length];
		for(int i = 0; i < params.length; i++)
		{
			// Each element must be non-null, or this throws NullPointerException. The result is
			// the exact runtime class, so an Integer gives Integer.class, not int or Number.
			paramClasses[i] = params[i].getClass();
		}
		return paramClasses;
	}
	
    public static Object newImplementationInstance(String className, Class superClass, ClassLoader loader) throws Exception
    {
        Object object = null;
        try
        {
            ClassLoader thisClassLoader = ClassUtils.class.getClassLoader();
            Class clazz = null;
            
            // Loader precedence is the given loader, then the loader that loaded ClassUtils, then
            // Class.forName, which is used when ClassUtils came from the bootstrap loader.
            if (loader != null)
            {
                clazz = loader.loadClass(className);
            }
            else if ((loader == null) && (thisClassLoader != null))
            {
                clazz = thisClassLoader.loadClass(className);
            }
            else
            {
                clazz = Class.forName(className);
            }
            
            // The check runs before instantiation, so a class of the wrong type fails without
            // running its constructor. superClass must not be null.
            if (!superClass.isAssignableFrom(clazz))
            {
                throw new Exception("Class must be an implementation of " + superClass.getName() + ": " + className);
            }
            
            object = clazz.newInstance();
        }
        catch (InstantiationException e)
        {
            throw new Exception("Can't instantiate class: " + className + ". Ensure it has an empty constructor");
        }
        catch (IllegalAccessException e)
        {
            throw new Exception("Can't access class: " + className);
        }
        catch (ClassNotFoundException e)
        {
            throw new Exception("Can't find class: " + className);
        }
        return object;
    }
    
    public static Object createAndInstianteClass(String className, Class[] constructorTypes, Object[] values)
    {
    	try {  
    	    Class cl = Class.forName(className);  
    	    Constructor c = cl.getConstructor(constructorTypes);  
    	    // The values must match constructorTypes in count and type. Otherwise the
    	    // IllegalArgumentException is caught and the method returns null, as it does for every
    	    // caught failure.
    	    return c.newInstance(values);  
    	} catch (ClassNotFoundException e1) {  
    	   System.err.println("Class [" + className + "] Not Found! " + e1.getMessage());  
    	} catch (SecurityException e) {
    	   System.err.println("SecurityException has Occured trying to load [" + className + "]. " + e.getMessage());  
    	} catch (NoSuchMethodException e) {  
    	   System.err.println("NoSuchMethodException has Occured when loading [" + className + "]. " + e.getMessage());   
    	} catch (IllegalArgumentException e) {
    	   System.err.println("Illegal Argument Exception has Occured when loading [" + className + "]. " + e.getMessage());  
    	} catch (InstantiationException e) {
    	   System.err.println("InstantiationException has Occured when loading [" + className + "]. " + e.getMessage());  
    	} catch (IllegalAccessException e) {  
    	   System.err.println("IllegalAccessException has Occured when loading [" + className + "]. "  + e.getMessage());
    	} catch (InvocationTargetException e) {  
        	   System.err.println("InvocationTargetException has Occured when loading [" + className + "]. "  + e.getMessage());
        }
		return null;
    }
}
