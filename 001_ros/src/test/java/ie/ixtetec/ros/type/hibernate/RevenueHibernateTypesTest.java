/*
 * Round-trips three mapped entities through Hibernate on an in-memory H2 database: a notice with a
 * composite id, a customer whose update audit goes through a custom column type, and a dynamic-map
 * Message entity that takes values from thread-bound logging state. One session saves and commits,
 * and a second session reads back. That way the assertions see what the column types wrote and
 * read, not objects cached by the first session.
 */
package ie.ixtetec.ros.type.hibernate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import ie.ixtetec.logging.RmsHeaderLogging;
import ie.ixtetec.logging.TransactionIdLogging;
import ie.ixtetec.ros.type.CustomerCandE;
import ie.ixtetec.ros.type.Language;
import ie.ixtetec.ros.type.OMNotice;
import ie.ixtetec.ros.type.OMNoticeId;
import ie.ixtetec.type.AccountId;
import ie.ixtetec.type.AccountType;
import ie.ixtetec.type.UpdateAudit;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.Configuration;
import org.junit.Test;

public class RevenueHibernateTypesTest {

	@Test
	public void savesAndLoadsEntitiesThroughTheUserTypes() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the first session closes, so
		// the second session finds the rows; hbm2ddl create builds the tables from the three
		// mapping files.
		SessionFactory factory = new Configuration()
				.setProperty("hibernate.dialect", "org.hibernate.dialect.H2Dialect")
				.setProperty("hibernate.connection.driver_class", "org.h2.Driver")
				.setProperty("hibernate.connection.url", "jdbc:h2:mem:types;DB_CLOSE_DELAY=-1")
				.setProperty("hibernate.hbm2ddl.auto", "create")
				.addResource("ie/ixtetec/ros/type/OMNotice.hbm.xml")
				.addResource("ie/ixtetec/ros/type/CustomerCandE.hbm.xml")
				.addResource("ie/ixtetec/ros/type/hibernate/Message.hbm.xml")
				.buildSessionFactory();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

		Session session = factory.openSession();
		session.beginTransaction();
		OMNotice notice = new OMNotice();
		notice.setId(new OMNoticeId(Language.IRISH, "N1", AccountType.PAYE));
		notice.setCdTypeForm(5);
		session.save(notice);
		CustomerCandE customer = new CustomerCandE();
		customer.setId(new AccountId(7, AccountType.CandE, 1));
		UpdateAudit audit = new UpdateAudit();
		audit.setTime(format.parse("2024-03-05 10:20:30.045"));
		audit.setUser("clerk");
		audit.setReason(3);
		customer.setLastUpdated(audit);
		session.save(customer);
		// the thread's header and transaction id stand in for the values not given
		RmsHeaderLogging.setRmsHeader("H1");
		TransactionIdLogging.setTransactionId("T1");
		Map message = new HashMap();
		message.put("id", Long.valueOf(1));
		message.put("name", "Registration");
		session.save("Message", message);
		session.getTransaction().commit();
		// Cleared only after the commit, because the values must still be on the thread when the
		// Message row is written; clearing them keeps them from reaching later work on this
		// thread.
		RmsHeaderLogging.clearRmsHeader();
		TransactionIdLogging.clearTransactionId();
		session.close();

		// A new session, so get reads from the database instead of returning the objects saved
		// above.
		session = factory.openSession();
		OMNotice noticeRead = (OMNotice) session.get(OMNotice.class, new OMNoticeId(Language.IRISH, "N1", AccountType.PAYE));
		assertEquals(5, noticeRead.getCdTypeForm());
		CustomerCandE customerRead = (CustomerCandE) session.get(CustomerCandE.class, new AccountId(7, AccountType.CandE, 1));
		// 45 milliseconds are 4 hundredths
		assertEquals(new BigDecimal("20240305.10203004"), session.createSQLQuery("select DT_TM_UPDATE from CUSTOMER_C_AND_E").uniqueResult());
		// Stored as hundredths, the time comes back with the last millisecond digit gone: .045 is
		// written as 04 and read as .040.
		assertEquals(format.parse("2024-03-05 10:20:30.040"), customerRead.getLastUpdated().getTime());
		assertEquals("clerk", customerRead.getLastUpdated().getUser());
		// Nothing set the effective date before saving, and it reads back as null.
		assertNull(customerRead.getDtiEffectiveDate());
		Map messageRead = (Map) session.get("Message", Long.valueOf(1));
		assertEquals("H1", messageRead.get("rmsHeader"));
		assertEquals("T1", messageRead.get("transactionId"));
		// Saved as Registration but read back as its first four characters, so the Message mapping
		// cuts that column to four.
		assertEquals("Regi", messageRead.get("name"));
		session.close();
		factory.close();
	}
}
