/*
 * Axis message-style provider whose service objects and classes come from a SpringBeanProvider
 * rather than being loaded by class name. The name it resolves is read from the service's
 * "springBean" option.
 */
package ie.ixtetec.webservice.spring;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.MsgProvider;

public class SpringBeanMsgProvider extends MsgProvider {

    private final SpringBeanProvider provider;

    public SpringBeanMsgProvider() {
        this.provider = new SpringBeanProvider();
    }

    @Override
    protected Object makeNewServiceObject(MessageContext msgContext, String clsName) throws Exception {
        // clsName is the value of the option named below, resolved to a bean by the single shared
        // provider.
        return this.provider.getBean(msgContext, clsName);
    }

    @Override
    protected Class getServiceClass(String clsName, SOAPService service, MessageContext msgContext) throws AxisFault {
        return this.provider.getBeanClass(msgContext, clsName);
    }

    @Override
    protected String getServiceClassNameOptionName() {
        return "springBean";
    }
}
