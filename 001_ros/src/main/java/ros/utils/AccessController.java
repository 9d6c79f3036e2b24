/*
 * Decides whether a user may act on an account, document or registration, and trims lists down to
 * the items that pass. Account checks start in check(User, UserAcl, int, AccountPK), which picks
 * an identifying key from the object's runtime type and hands it to a registration-level overload.
 * That overload in turn calls the account-type overload, which needs a ClientPermission plus an
 * AuthPermission at or above the requested level. VIEW, MODIFY and FILE are ordered integers, and
 * the loops step through them, so a higher grant also answers a lower request. The filter methods
 * and getMaximumPermission repeat these checks item by item.
 */
package ros.utils;

import ie.ixtetec.acl.UserAcl;
import ie.ixtetec.service.data.AccountPK;

import java.lang.reflect.Array;
import java.util.Vector;

import ros.jsp.forms.TANValidator;
import ros.services.data.AEPAccountRegistration;
import ros.services.data.PDSmallDocument;
import ros.services.data.SmallDocument;
import ros.services.data.User;
import ros.services.data.VRTAccountRegistration;
import ros.services.data.acl.AuthPermission;
import ros.services.data.acl.ClientPermission;
import ros.services.data.acl.IndirectPermission;
import ros.services.data.acl.RegistrationPermission;
import ros.services.data.acl.RevenuePermission;
import ros.services.data.acl.SubAdminPermission;

public class AccessController {

	private static Log log = Log.getLog(AccessController.class);
	/*=============================================================================
	 * *** Exposed Permissions
	 *===========================================================================*/
	
	// NO_PERMISSIONS should be smaller than all external permissions
	public static final int NO_PERMISSIONS = -1;
	
	/**
	 * Levels must stay consecutive integers: the loops here step by one between NO_PERMISSIONS and
	 * MAX_PERMISSIONS, so any gap would be tested as a level of its own.
	 */
	public static final int VIEW   = 0;
	public static final int MODIFY = 1;
	public static final int FILE   = 2;
	
	/**
	 * Upper end of every level loop; a new top level must sit at FILE + 1 and be assigned here, or
	 * no loop will ever test it.
	 */
	public static final int MAX_PERMISSIONS = FILE;
	
	/*=============================================================================
	 * *** Revenue Permissions
	 *===========================================================================*/
	public static final int REVENUE_VIEW   = 10;
	/**
	 * These values are spaced apart and no loop here steps through them; they only reach the ACL
	 * one at a time as a RevenuePermission.
	 */
	public static final int REVENUE_REVOKE = 20;
    public static final int REVENUE_GCD48  = 48;
	public static final int REVENUE_FILE   = 50;
	public static final int REVENUE_FILE_FORM11   = 60;
	public static final int REVENUE_FILE_IT38   = 70;	
	public static final int REVENUE_MARKETING   = 100;
	public static final int REVENUE_VRT_RESPONSE = 110;
	public static final int REVENUE_CIS = 120;
	public static final int REGISTER=130;
	public static final int REVENUE_PAGEEDIT = 140;
	public static final int VRT_DATA_MAINTENANCE = 150;
	public static final int FORM11_BULK_CAPTURE = 160;
	public static final int PAYMENT_TRACKER_FACILITY = 170;
	
	/*=============================================================================
	 * *** SubUser Permissions
	 *===========================================================================*/
	
	public static final int SUBUSER_ADDNEW   	= 1;
	/**
	 * Sub-user values run from 1 to 9 with no gaps, and SUBUSER_MAXPERMISSIONS follows the last
	 * one.
	 */
	public static final int SUBUSER_REVISE 		= 2;
	public static final int SUBUSER_REVOKE      = 3;
	public static final int SUBUSER_SETSIGNREQS = 4;	
	public static final int SUBUSER_INBOXADMIN  = 5;
	public static final int SUBUSER_CERTEMAIL   = 6;
	public static final int SUBUSER_SUBMITREG   = 7;	
	public static final int SUBUSER_ACCESSDDO   = 8;
	public static final int SUBUSER_ACCESSEFT   = 9;
	public static final int SUBUSER_MAXPERMISSIONS   = SUBUSER_ACCESSEFT;
	
	/**
	 * Tries FILE, MODIFY, VIEW and then NO_PERMISSIONS, in that order, and returns the first level
	 * the account check accepts; for example, a user allowed MODIFY but not FILE gets 1.
	 */
	public static int getMaximumPermission(User user, UserAcl userAcl, AccountPK accountPK) {
		int nPermission = MAX_PERMISSIONS;
		
		for(; nPermission >= NO_PERMISSIONS; nPermission--) {
			if(check(user, userAcl, nPermission, accountPK) ) {
				return nPermission;
			}
		}
		
		// Reached only when even NO_PERMISSIONS is refused; the loop has then decremented once
		// more, so the value returned is NO_PERMISSIONS - 1, that is -2.
		return nPermission;
	}
	
	
	/**
	 * Takes the highest level across several accounts, and an empty array returns NO_PERMISSIONS;
	 * for example, VIEW on one account and MODIFY on another give MODIFY.
	 */
	public static int getMaximumPermission(User user, UserAcl userAcl, AccountPK[] accountPK) {
		int nPermission = NO_PERMISSIONS;

		for(int i=0; i<accountPK.length; i++) {
			int currentPermission = getMaximumPermission(user, userAcl, accountPK[i]);
			nPermission = (currentPermission > nPermission ? currentPermission : nPermission);
			// Non-revenue users stop scanning as soon as any account reaches MAX_PERMISSIONS,
			// since nothing can exceed it; revenue workers always scan every account.
			if(user.isRevenueWorker()==false) {
				if(nPermission==MAX_PERMISSIONS) {
					return nPermission;
				}
			}
		}
		
		return nPermission;
	}
	
	/**
	 * Dispatches on the runtime type of accountPK. Registrations and some inbox documents carry a
	 * TAN and go to the seven-argument check, which replaces the IndirectPermission walk with a
	 * TAN-scoped RegistrationPermission. Everything else goes to the six-argument check on
	 * idInternal, cdTypeAcct and idTypeSeq. The first matching test wins, so the order of the
	 * branches matters.
	 */
	public static boolean check(User user, UserAcl userAcl, int nPermission, AccountPK accountPK) {	
		// Casting through Object lets this instanceof compile even if AEPAccountRegistration is
		// not declared as a subtype of AccountPK.
		if (((Object)accountPK) instanceof AEPAccountRegistration) {
			log.debug(	"This is an AEP Account Registration. Call check method");
			AEPAccountRegistration	aepReg = (AEPAccountRegistration)(Object)accountPK;
			log.debug("AEP UPDATE: AEPAccountRegistration: aepReg.idEntity= " + aepReg.idEntity );
			// Authenticate user through TAN
			if(TANValidator.isValidTAN(aepReg.idEntity))
				return check(user, userAcl, nPermission, aepReg.idInternal, aepReg.cdTypeAcct, aepReg.idTypeSeq, aepReg.idTAN);
			else
				return check(user, userAcl, nPermission, aepReg.idInternal, aepReg.cdTypeAcct, aepReg.idTypeSeq);
		}
		
		// VRT registrations always take the TAN path; unlike the AEP case, no TANValidator test
		// comes first.
		if (((Object)accountPK) instanceof VRTAccountRegistration) {
			log.debug(	"This is a VRT Account Registration. Call check method");
			VRTAccountRegistration	vrtReg = (VRTAccountRegistration)(Object)accountPK;
						
			return check(user, userAcl, nPermission, vrtReg.idInternal, vrtReg.cdTypeAcct, vrtReg.idTypeSeq, vrtReg.idTAN);
		}			
		else if (accountPK instanceof SmallDocument && accountPK.cdTypeAcct == 81){
			log.debug(	"This is a VRT Inbox Document for restriction. Call check method");
			SmallDocument smallDoc = (SmallDocument)accountPK;
						
			return check(user, userAcl, nPermission, smallDoc.idInternal, 
					smallDoc.cdTypeAcct, smallDoc.idTypeSeq, smallDoc.idTan);
		}
		else if (accountPK instanceof SmallDocument && accountPK.cdTypeAcct == 80){
			log.debug(	"This is an AEP Inbox Document for restriction. Call check method");
			SmallDocument smallDoc = (SmallDocument)accountPK;
			log.debug("AEP UPDATE: SmallDocument  smallDoc.idEntity= " + smallDoc.idEntity );
			
			if(TANValidator.isValidTAN(smallDoc.idEntity))
				return check(user, userAcl, nPermission, smallDoc.idInternal, 
					smallDoc.cdTypeAcct, smallDoc.idTypeSeq, smallDoc.idTan);
			else
				return check(user, userAcl, nPermission, smallDoc.idInternal, 
						smallDoc.cdTypeAcct, smallDoc.idTypeSeq);
			
		}
		else if (accountPK instanceof PDSmallDocument && accountPK.cdTypeAcct == 80){
			log.debug(	"This is an P&D Inbox Document for restriction. Call check method");
			PDSmallDocument pdSmallDoc = (PDSmallDocument)accountPK;
			log.debug("AEP UPDATE: PDSmallDocument  pdSmallDoc.sDeclarantTANNo= " + pdSmallDoc.sDeclarantTANNo );
			
			if(TANValidator.isValidTAN(pdSmallDoc.sDeclarantTANNo))
				return check(user, userAcl, nPermission, pdSmallDoc.idInternal, 
					pdSmallDoc.cdTypeAcct, pdSmallDoc.idTypeSeq, pdSmallDoc.nDecTANNo);
			else
				return check(user, userAcl, nPermission, pdSmallDoc.idInternal, 
						pdSmallDoc.cdTypeAcct, pdSmallDoc.idTypeSeq);
			
		}else if(accountPK instanceof SmallDocument && ((SmallDocument)accountPK).cdTypeForm == 902) {//this will check the cdTypeForm is RDI or not
			log.debug(	"This is an RDI Inbox Document for restriction.");
			SmallDocument smallDoc = (SmallDocument)accountPK;
			// This branch is reached only for documents whose cdTypeAcct is neither 80 nor 81. A
			// matching nIdRan and lRan allows access with no ACL lookup at all; otherwise the
			// usual registration check decides.
			if(smallDoc.nIdRan == user.lRan){
				return true;
			}else{
				return check(user, userAcl, nPermission, accountPK.idInternal, 
				accountPK.cdTypeAcct, accountPK.idTypeSeq);	
			}
		}
		else {
			return check(user, userAcl, nPermission, accountPK.idInternal, 
					accountPK.cdTypeAcct, accountPK.idTypeSeq);					
		}
	}
	
	/**
	 * Needs the registration grant first, then an IndirectPermission at every level from
	 * nPermission down to NO_PERMISSIONS; for MODIFY that is levels 1, 0 and -1, and any single
	 * refusal denies. Only after all of these pass is the account-type check asked.
	 */
	public static boolean check(User user, UserAcl userAcl, int nPermission, int nIdInternal, int nCdTypeAcct, int nIdTypeSeq) {
		
		
		// A copy, so that nPermission still holds the requested level for the final call.
		int nNegPermission = nPermission;
		
		
		if(userAcl.checkPermission(new RegistrationPermission(nIdInternal, nCdTypeAcct, nIdTypeSeq))==false) {
			return false;
		}
		
		for(; nNegPermission>=NO_PERMISSIONS; nNegPermission--) {
			if(userAcl.checkPermission(new IndirectPermission(nIdInternal, nCdTypeAcct, nIdTypeSeq, nNegPermission))==false) {
				return false;
			}
		}
	
		return check(user, userAcl, nPermission, nIdInternal, nCdTypeAcct);
		
	}
	
	/**
	 * TAN-scoped variant: the RegistrationPermission includes nIdTan, and no IndirectPermission
	 * levels are walked before the account-type check.
	 */
	public static boolean check(User user, UserAcl userAcl, int nPermission, int nIdInternal, int nCdTypeAcct, int nIdTypeSeq, int nIdTan) {
		
		log.debug("This is the AEP/VRT check method idTan ="+nIdTan);
		
		
		
		int nNegPermission = nPermission;
						
		if(userAcl.checkPermission(new RegistrationPermission(nIdInternal, nCdTypeAcct, nIdTypeSeq, nIdTan))==false) {
			log.debug("user has no permission for "+nIdTan+"||"+nCdTypeAcct);
			return false;
		}
		else
		{
			log.debug("user has permission for " + nIdTan +"||" + nCdTypeAcct);
			return check(user, userAcl, nPermission, nIdInternal, nCdTypeAcct);
		}			
	}
	
	
	/**
	 * Only non-revenue users can pass here: they need ClientPermission for the internal id and an
	 * AuthPermission for the account type. Revenue workers always get false.
	 */
	public static boolean check(User user, UserAcl userAcl, int nPermission, int nIdInternal, int nCdTypeAcct) {

		if(user.isRevenueWorker()==false) {
			// client permission
			if(check(user, userAcl, nPermission, nIdInternal)==true) {
				// Tries the requested level and every higher one, so a request for VIEW succeeds
				// when only FILE is granted: levels 0, 1 and 2 are tried in turn.
				for(; nPermission<=MAX_PERMISSIONS; nPermission++) {
					if(userAcl.checkPermission(new AuthPermission(nCdTypeAcct, nPermission))==true) {
						return true;
					}
				}
			}
			return false;
		}
		

		return false;
		
	}

	/**
	 * user and nPermission are ignored; only the client grant for the internal id decides.
	 */
	public static boolean check(User user, UserAcl userAcl, int nPermission, int nIdInternal) {
		return userAcl.checkPermission(new ClientPermission(nIdInternal));
	}
	
	//this method will check the sub administrator permission
	public static boolean check(UserAcl userAcl,int nPermission, boolean bGranted){
		boolean bResult = false;
		bResult = userAcl.checkPermission(new SubAdminPermission(nPermission, bGranted));
		
		log.debug(" checking permission="+nPermission+" granted="+bGranted+" result =" + bResult);
		return bResult;
	}
	/**
	 * Non-account check: administrators pass everything, revenue workers are judged by a
	 * RevenuePermission for the given value, and every other user is refused.
	 */
	public static boolean check(User user, UserAcl userAcl, int nPermission) {
		if(user.isAdmin() == true) {
			return true;
		}
		
		if(user.isRevenueWorker()==true) {
			// Revenue permission
			return userAcl.checkPermission(new RevenuePermission(nPermission));
		}
		
		return false;
	}
	
	//----------------------------------------------------------
	
	public static AccountPK[] filter(User user, UserAcl userAcl, int nPermission, AccountPK[] accountPK) {
		// Keeps the items the account check accepts, in their original order.
		Vector vValidAccountPK = new Vector();
		
		
		for(int i=0; i<accountPK.length; i++) {
			if(check(user, userAcl, nPermission, accountPK[i])==true) {
				vValidAccountPK.addElement(accountPK[i]);
			}
		}
		
		// The result array takes the input's runtime component type, so a caller that passed an
		// array of a subtype can cast the result back to it; with no matches it is empty.
		AccountPK[] validAccountPk = (AccountPK[]) Array.newInstance(accountPK.getClass().getComponentType(), vValidAccountPK.size());
		for(int i=0; i<vValidAccountPK.size(); i++) {
			validAccountPk[i] = (AccountPK) vValidAccountPK.elementAt(i);
		}
		
		return validAccountPk;
	}

	
	/**
	 * Vector variant; every element must be an AccountPK, or the cast throws ClassCastException.
	 */
	public static Vector filter(User user, UserAcl userAcl, int nPermission, Vector vAccountPK){
		Vector vValidAccountPK = new Vector();
		for(int i=0; i<vAccountPK.size(); i++) {
			if(check(user, userAcl, nPermission, (AccountPK)vAccountPK.elementAt(i))==true) {
				vValidAccountPK.addElement(vAccountPK.elementAt(i));
			}
		}
		return vValidAccountPK;
	}
	
	/**
	 * Only items whose cdTypeAcct equals nCdTypeAcct are considered, and they go straight to the
	 * six-argument check. The runtime-type dispatch and TAN handling of check(..., AccountPK)
	 * therefore do not apply.
	 */
	public static AccountPK[] filter(User user, UserAcl userAcl, int nPermission, AccountPK[] accountPK, int nCdTypeAcct) {
		Vector vValidAccountPK = new Vector();
		
		
		for(int i=0; i<accountPK.length; i++) {
			if(accountPK[i].cdTypeAcct==nCdTypeAcct) {
				if(check(user, userAcl, nPermission, ((AccountPK)accountPK[i]).idInternal, nCdTypeAcct, accountPK[i].idTypeSeq)==true)
				{
					vValidAccountPK.addElement(accountPK[i]);
				}
			}
		}
		
		AccountPK[] validAccountPk = (AccountPK[]) Array.newInstance(accountPK.getClass().getComponentType(), vValidAccountPK.size());
		for(int i=0; i<vValidAccountPK.size(); i++) {
			validAccountPk[i] = (AccountPK) vValidAccountPK.elementAt(i);
		}
		
		return validAccountPk;
	}


}
