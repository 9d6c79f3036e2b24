/*
 * Digester factory that instantiates the class named by an element attribute ("class" unless
 * another attribute name is given). It can also require that class to extend or implement a given
 * supertype. The loader is fixed at construction, and Digester calls createObject for each
 * matching element.
 */
package ie.ixtetec.pipeline.util;

import org.apache.commons.digester.AbstractObjectCreationFactory;
import org.xml.sax.Attributes;

/**
 * An object creation factory used to create objects that extend a specific class.
 * The classname of the sub-class is determined by looking up the "classNameAttr"
 * attribute of the current set of xml attributes.
 */
public class ClassLoadingObjectCreationFactory extends AbstractObjectCreationFactory {


    private static final String DEFAULT_CLASSNAME_ATTR = "class";


    private String classNameAttr;
    private ClassLoader cl;
    private Class superClass;



    public ClassLoadingObjectCreationFactory(ClassLoader cl) {
        this(cl,DEFAULT_CLASSNAME_ATTR,null);
    }

    public ClassLoadingObjectCreationFactory(ClassLoader cl, Class superClass) {
        this(cl,DEFAULT_CLASSNAME_ATTR,superClass);
    }

    public ClassLoadingObjectCreationFactory(ClassLoader cl, String classNameAttr) {
        this(cl, classNameAttr, null);
    }

    /**
     * A null loader falls back to the attached digester's loader if there is one, otherwise to the
     * loader of this factory's class. ExecutionStrategyReader.read(is, false) passes null, so that
     * fallback applies there.
     */
    public ClassLoadingObjectCreationFactory( ClassLoader cl, String classNameAttr, Class superClass ) {
        if(cl!=null) {
            this.cl = cl;
        }
        else if(getDigester()!=null) {
            this.cl = getDigester().getClassLoader();
        }
        else {
            this.cl = this.getClass().getClassLoader();
        }
        this.classNameAttr = classNameAttr;
        this.superClass = superClass;
    }


    /* (non-Javadoc)
     * @see org.apache.commons.digester.AbstractObjectCreationFactory#createObject(org.xml.sax.Attributes)
     */
    public final Object createObject(Attributes attrs) throws Exception {
        String sClassName = attrs.getValue(classNameAttr);
        if(sClassName==null) {
            throw new Exception("Classname attribute <" + classNameAttr + "> is required");
        }
        Class clazz = cl.loadClass(sClassName);
        // The check runs before instantiation. With superClass PipelineTask, a class attribute
        // naming an unrelated class is rejected without being created; a null superClass accepts
        // any loadable class.
        if(superClass !=null && !superClass.isAssignableFrom(clazz)) {
            throw new Exception(clazz + " must be a sub-class of " + superClass);
        }
        // The named class needs an accessible no-argument constructor.
        return clazz.newInstance();
    }

}
