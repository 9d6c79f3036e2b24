package ros.services.data;

import java.io.Serializable;

/**
* The User Object
* Extends User
*/
public class RevenueWorker extends User implements Serializable{

	/**
	 * Adds no state of its own. Both constructors defer to User.
	 */
	public RevenueWorker(){
		super();
	}

	/**
	 * Passes u to the User constructor that takes a User.
	 */
	public RevenueWorker(User u) {
		super(u);
	}
	
	
}
