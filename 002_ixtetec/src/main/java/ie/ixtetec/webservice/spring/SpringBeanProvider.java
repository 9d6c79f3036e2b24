package ie.ixtetec.webservice.spring;

import org.apache.axis.MessageContext;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

/**
 * Gives the Axis providers the service bean, named by the service's springBean parameter, from the
 * main Spring context shared through classpath*:spring/reference-context.xml.
 */
public class SpringBeanProvider {

    private final BeanFactory beanFactory = ContextSingletonBeanFactoryLocator
            .getInstance("classpath*:spring/reference-context.xml")
            .useBeanFactory("main-application-context").getFactory();

    public Object getBean(MessageContext msgContext, String beanName) {
        return this.beanFactory.getBean(beanName);
    }

    public Class getBeanClass(MessageContext msgContext, String beanName) {
        return this.beanFactory.getType(beanName);
    }
}
