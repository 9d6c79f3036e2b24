/*
 * Plain holder of a client's internal id, entity id and name. All three are set by the only
 * constructor, and each can be replaced through its setter.
 */
package ros.services.data;

public class Client 
{

	private int idInternal ;
	private String idEntity ;
	private String name ;
	
	public Client(int idInternal, String idEntity, String name)
	{
		this.idInternal = idInternal ;
		this.idEntity = idEntity ;
		this.name = name ;
	}
	
	public String getIdEntity() {
		return idEntity;
	}

	public int getIdInternal() {
		return idInternal;
	}

	public void setIdEntity(String idEntity) {
		this.idEntity = idEntity;
	}

	public void setIdInternal(int idInternal) {
		this.idInternal = idInternal;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
