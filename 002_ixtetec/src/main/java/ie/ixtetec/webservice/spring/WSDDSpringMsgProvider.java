/*
 * WSDD provider factory that registers itself under the Axis Java providers namespace with the
 * name SpringMsg when it is constructed. Each newProviderInstance call returns a fresh
 * SpringBeanMsgProvider.
 */
package ie.ixtetec.webservice.spring;

import javax.xml.namespace.QName;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.Handler;
import org.apache.axis.deployment.wsdd.WSDDProvider;
import org.apache.axis.deployment.wsdd.WSDDService;

public class WSDDSpringMsgProvider extends WSDDProvider {

    public WSDDSpringMsgProvider() {
        // The registration key is built from getName(), so changing that string changes the
        // provider name deployment descriptors must use.
        WSDDProvider.registerProvider(new QName("http://xml.apache.org/axis/wsdd/providers/java", this.getName()), this);
    }

    @Override
    public Handler newProviderInstance(WSDDService service, EngineConfiguration registry)
            throws Exception {
        return new SpringBeanMsgProvider();
    }

    @Override
    public String getName() {
        return "SpringMsg";
    }
}
