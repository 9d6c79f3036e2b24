/*
 * WSDD provider factory that registers itself under the Axis Java providers namespace with the
 * name SpringRPC when it is constructed. Each newProviderInstance call returns a fresh
 * SpringBeanRPCProvider.
 */
package ie.ixtetec.webservice.spring;

import javax.xml.namespace.QName;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.deployment.wsdd.WSDDProvider;
import org.apache.axis.deployment.wsdd.WSDDService;

public class WSDDSpringRPCProvider extends WSDDProvider {

    public WSDDSpringRPCProvider() {
        // The registration key is built from getName(), so changing that string changes the
        // provider name deployment descriptors must use.
        WSDDProvider.registerProvider(new QName("http://xml.apache.org/axis/wsdd/providers/java", this.getName()), this);
    }

    @Override
    public Handler newProviderInstance(WSDDService service, EngineConfiguration registry)
            throws Exception {
        return new SpringBeanRPCProvider();
    }

    @Override
    public String getName() {
        return "SpringRPC";
    }
}
