package ros.services.data;

import java.io.Serializable;

public class Agent extends User implements Serializable
{
    // The agent Ran
    public String  sAgentNo;
    // True for NoPaysAgents
    public boolean bNoPayAgent;

    // nWantsEmailForTax is an array with a position corresponding to a TaxType code.
    public int[] nWantsEmailForTax = new int[12];

    /**
     * Only User fields are copied. sAgentNo stays null and bNoPayAgent false.
     */
    public Agent(User user)
    {
        super(user);
    }

    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("ros.services.data.Agent").append("\nnIdInternal:  ").append(nIdInternal)
                .append("\nsDigiCertName:").append(sDigiCertName)
                .append("\nsName:        ").append(sName).append("\nlRan=").append(this.lRan)
                .append("\nsAgentNo:     ").append(sAgentNo)
                .append("\n");

        return sb.toString();
    }
}
