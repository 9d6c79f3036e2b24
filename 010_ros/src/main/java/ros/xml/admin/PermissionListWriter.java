/*
 * Writes a namespaced PermissionList element and adds one Permission child for each registration
 * permission in a vector, with tax type, registration and permission as attributes.
 */
package ros.xml.admin;

import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Element;

import ros.workflow.admin.RegistrationPermissionDetail;
import ros.xml.NSElementWriter;
import ros.xml.XMLWriter;

public class PermissionListWriter extends NSElementWriter implements AdminConstants {
	/**
	 * This field initialiser runs after the superclass constructor, so the writer and parent are
	 * already set. Every instance therefore creates one PermissionList root, even when write is
	 * never called or gets an empty vector.
	 */
	protected Element root = createElementNS(QNAME_ELEM_PERMISSION_LIST);

	public PermissionListWriter(XMLWriter xw) {
		this(xw, null);
	}

	public PermissionListWriter(XMLWriter xw, Element parent) {
		super(xw, parent);
	}

	/**
	 * A null vector writes nothing. Entries of any other type are skipped without an error, and
	 * each child element is added under the same root.
	 */
	public void write(Vector permissions) {
		if (permissions == null) {
			return;
		}

		for (Iterator iter = permissions.iterator(); iter.hasNext();) {
			Object permission = iter.next();

			if (permission instanceof RegistrationPermissionDetail) {
				write((RegistrationPermissionDetail) permission);
			}
		}
	}

	private void write(RegistrationPermissionDetail permission) {
		if (permission == null) {
			return;
		}

		Element elemPermission = createSubElement(ELEM_PERMISSION, root);

		setAttribute(elemPermission, ATTR_TAXTYPE, permission.getTaxName());
		setAttribute(elemPermission, ATTR_REGISTRATION, permission.getRegistration());
		setAttribute(elemPermission, ATTR_PERMISSION, getPermissionDecode(permission.getPermission()));
	}

	// Maps the numeric permission code to its XML value; unknown codes give null.
	private String getPermissionDecode(int code) {
		switch (code) {
		case 0:
			return PERMISSION_VIEW;

		case 1:
			return PERMISSION_PREPARE;

		case 2:
			return PERMISSION_FILE;
		}
		return null;
	}

}
