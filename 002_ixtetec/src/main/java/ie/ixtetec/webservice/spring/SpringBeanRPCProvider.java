package ie.ixtetec.webservice.spring;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.soap.SOAPService;
import org.apache.axis.providers.java.RPCProvider;

/**
 * RPC-style Axis provider that takes service objects and classes from SpringBeanProvider
 * instead of instantiating the class named in the options.
 */
public class SpringBeanRPCProvider extends RPCProvider {

    private final SpringBeanProvider provider;

    public SpringBeanRPCProvider() {
        this.provider = new SpringBeanProvider();
    }

    @Override
    protected Object makeNewServiceObject(MessageContext msgContext, String clsName) throws Exception {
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
