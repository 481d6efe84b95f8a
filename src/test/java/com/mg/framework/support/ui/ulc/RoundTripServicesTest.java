/*
 * Tests the round-trip listeners that bind the user session and run JTA transactions, plus
 * ULCUtils' application services: initialisation and finalisation, polling for admin messages, the
 * icon cache and the dialog pool. Class setup sets system properties for an in-memory JNDI, starts
 * a Bitronix transaction manager and binds it under two names, and class teardown undoes both.
 * Each test starts the ULC application with an HTTP session proxy whose id is "S1", the id admin
 * messages are addressed to. tearDown rolls back any transaction still open and finalizes before
 * stopping the application, and watch() registers synchronizations that record how each
 * transaction ended.
 */
package com.mg.framework.support.ui.ulc;

import static com.mg.framework.support.ui.ulc.AlertDialogTest.servletObject;
import static org.junit.Assert.*;

import com.mg.framework.alert.application.JetAlert;
import com.mg.framework.api.Session;
import com.mg.framework.service.AdminMessageSender;
import com.mg.framework.service.SessionControlImpl;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.CoSUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.ApplicationContext;
import com.ulcjava.base.application.ULCDialog;
import com.ulcjava.base.application.ULCPollingTimer;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.RoundTripEvent;
import com.ulcjava.base.application.util.ULCIcon;
import com.ulcjava.container.servlet.application.ServletContainerContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpSession;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import bitronix.tm.TransactionManagerServices;

/**
 * Round-trip listeners with a served transaction manager bound in an in-memory JNDI, and the
 * application's services in ULCUtils.
 */
public class RoundTripServicesTest {

    /**
     * Key and value pairs; the shared flag makes separate InitialContext instances see the same
     * bindings, so a lookup elsewhere finds the manager bound here.
     */
    private static final String[] JNDI = {Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.MemoryContextFactory",
        "org.osjava.sj.jndi.shared", "true"};

    /**
     * One manager serves all tests of the class; it is bound once and shut down once.
     */
    private static TransactionManager tm;

    private final List<Integer> outcomes = new ArrayList<Integer>();
    /**
     * A single event is reused for every round-trip call; the listeners are only checked for what
     * they do to the session and the transaction.
     */
    private final RoundTripEvent event = new RoundTripEvent(this);
    private Session session;

    @BeforeClass
    public static void bindTransactionManager() throws Exception {
        for (int i = 0; i < JNDI.length; i += 2) {
            System.setProperty(JNDI[i], JNDI[i + 1]);
        }
        // The configuration must be set before getTransactionManager starts the manager;
        // journaling is set to "null" and JMX is disabled.
        TransactionManagerServices.getConfiguration().setJournal("null").setServerId("t6").setDisableJmx(true);
        tm = TransactionManagerServices.getTransactionManager();
        // rebind replaces any earlier binding under the same name.
        new InitialContext().rebind("UserTransaction", tm);
        new InitialContext().rebind("java:/TransactionManager", tm);
    }

    @AfterClass
    public static void unbindTransactionManager() throws Exception {
        new InitialContext().unbind("UserTransaction");
        new InitialContext().unbind("java:/TransactionManager");
        TransactionManagerServices.getTransactionManager().shutdown();
        for (int i = 0; i < JNDI.length; i += 2) {
            System.clearProperty(JNDI[i]);
        }
    }

    @Before
    public void setUp() {
        session = AlertDialogTest.startApplication();
        ServletContainerContext.setCurrent(null, null, servletObject(HttpSession.class, "getId", "S1"), null, null);
    }

    @After
    public void tearDown() throws Exception {
        // A transaction left open by a failing test would otherwise remain associated with this
        // thread in the next test.
        if (tm.getStatus() != Status.STATUS_NO_TRANSACTION) {
            tm.rollback();
        }
        // Only the admin message test sets the interval, but clearing it always keeps polling off
        // for the following tests.
        System.clearProperty(CoSUtils.POLLING_INTERVAL_PROPERTY);
        ULCUtils.finalizeULCApplication();
        ServletContainerContext.setCurrent(null, null, null, null, null);
        AlertDialogTest.stopApplication();
    }

    /** Starts the application as the container does, in a request with the user session bound. */
    private void initApplication() {
        ULCUtils.initULCApplication();
        // The session is cleared after initialisation, so the assertions can show that the
        // round-trip listeners rebind it on their own.
        SessionControlImpl.getSingleton().setCurrentSession(null);
    }

    private static void tick(ULCPollingTimer timer) {
        // Runs the timer's first listener directly, so the test does not wait for the polling
        // interval.
        timer.getActionListeners()[0].actionPerformed(new ActionEvent(timer, null, 0));
    }

    /** Records how the current transaction ends. */
    private void watch() throws Exception {
        // Requires an active transaction on this thread; the outcome list gets one status per
        // completed transaction.
        tm.getTransaction().registerSynchronization(new Synchronization() {
            public void beforeCompletion() {
            }

            public void afterCompletion(int status) {
                outcomes.add(status);
            }
        });
    }

    @Test
    public void roundTripsBindTheSessionAndRunTransactions() throws Exception {
        initApplication();
        ThreadExtendedRoundTrip thread = new ThreadExtendedRoundTrip();
        // The plain thread listener binds the session for the round trip without starting a
        // transaction, and unbinds it when the round trip ends.
        thread.roundTripDidStart(event);
        assertSame(session, ServerUtils.getCurrentSession());
        assertEquals(Status.STATUS_NO_TRANSACTION, tm.getStatus());
        thread.roundTripWillEnd(event);
        assertNull(ServerUtils.getCurrentSession());

        JTARoundTrip jta = new JTARoundTrip();
        // The JTA listener begins a transaction at the start and ends it at the end: committed
        // normally, rolled back when marked rollback-only.
        jta.roundTripDidStart(event);
        assertEquals(Status.STATUS_ACTIVE, tm.getStatus());
        watch();
        jta.roundTripWillEnd(event);
        jta.roundTripDidStart(event);
        watch();
        tm.setRollbackOnly();
        jta.roundTripWillEnd(event);
        assertEquals(Arrays.asList(Status.STATUS_COMMITTED, Status.STATUS_ROLLEDBACK), outcomes);
        assertEquals(Status.STATUS_NO_TRANSACTION, tm.getStatus());
        assertNull(ServerUtils.getCurrentSession());
    }

    @Test
    public void extendedRoundTripKeepsOneTransactionAcrossAConversation() throws Exception {
        initApplication();
        JTAExtendedRoundTrip extended = new JTAExtendedRoundTrip();
        extended.roundTripDidStart(event);
        watch();
        // Outside a conversation each round trip commits its own transaction.
        extended.roundTripWillEnd(event);
        assertEquals(Arrays.asList(Status.STATUS_COMMITTED), outcomes);

        extended.roundTripDidStart(event);
        Transaction conversation = tm.getTransaction();
        watch();
        UIUtils.startConversation();
        // In a conversation the transaction is suspended at the end and kept under USER_TX, and
        // the next round trip resumes that same transaction.
        extended.roundTripWillEnd(event);
        assertEquals(Status.STATUS_NO_TRANSACTION, tm.getStatus());
        assertSame(conversation, ULCUtils.getApplicationContextValue(JTAExtendedRoundTrip.USER_TX));
        extended.roundTripDidStart(event);
        assertSame(conversation, tm.getTransaction());
        UIUtils.endConversation();
        // Once the conversation ends, the round trip commits the resumed transaction and clears
        // USER_TX.
        extended.roundTripWillEnd(event);
        assertEquals(Arrays.asList(Status.STATUS_COMMITTED, Status.STATUS_COMMITTED), outcomes);
        assertNull(ULCUtils.getApplicationContextValue(JTAExtendedRoundTrip.USER_TX));

        // Marked for rollback: rolled back at the end, or when the conversation goes on.
        extended.roundTripDidStart(event);
        watch();
        tm.setRollbackOnly();
        // Marked for rollback outside a conversation, it is rolled back at the end and gives the
        // third outcome.
        extended.roundTripWillEnd(event);
        extended.roundTripDidStart(event);
        watch();
        UIUtils.startConversation();
        tm.setRollbackOnly();
        extended.roundTripWillEnd(event);
        // The transaction marked inside the conversation is rolled back when the next round trip
        // starts, giving the fourth outcome, so no transaction is active afterwards.
        extended.roundTripDidStart(event);
        assertEquals(Status.STATUS_NO_TRANSACTION, tm.getStatus());
        UIUtils.endConversation();
        extended.roundTripWillEnd(event);
        // A new round trip begins a fresh transaction; nothing watches it, so its commit adds no
        // outcome.
        extended.roundTripDidStart(event);
        assertEquals(Status.STATUS_ACTIVE, tm.getStatus());
        extended.roundTripWillEnd(event);
        assertEquals(Arrays.asList(Status.STATUS_COMMITTED, Status.STATUS_COMMITTED, Status.STATUS_ROLLEDBACK,
                Status.STATUS_ROLLEDBACK), outcomes);
    }

    @Test
    public void applicationServicesShowAdminMessagesAtTheNextTick() throws Exception {
        int observers = AdminMessageSender.getInstance().countObservers();
        initApplication();
        // Without the polling interval property, initialisation creates no polling timer.
        assertNull(ApplicationContext.getAttribute("POLLING_TIMER"));
        ULCUtils.finalizeULCApplication();
        System.setProperty(CoSUtils.POLLING_INTERVAL_PROPERTY, "500");
        // initApplication cleared the current session, so it is set again for initialisation to
        // store as USER_SESSION.
        SessionControlImpl.getSingleton().setCurrentSession(session);
        initApplication();
        assertSame(session, ULCUtils.getApplicationContextValue(ULCUtils.USER_SESSION));
        // Initialisation adds one observer to the admin message sender, and finalisation removes
        // it again, as the last part of the test checks.
        assertEquals(observers + 1, AdminMessageSender.getInstance().countObservers());
        ULCPollingTimer timer = (ULCPollingTimer) ApplicationContext.getAttribute("POLLING_TIMER");
        assertTrue(timer.isRunning());

        AdminMessageSender.getInstance().sendMessage("S1", "Restart at 18:00");
        AdminMessageSender.getInstance().sendMessage("S2", "Not for this session");
        AdminMessageSender.getInstance().sendMessage(null, "Hello all");
        // Messages only wait in a queue; nothing is shown until the timer ticks.
        assertNull(ApplicationContext.getAttribute("ADMIN_MESSAGE_ALERT"));
        tick(timer);
        // The first tick shows the message addressed to "S1"; the one for "S2" is never shown.
        JetAlert alert = (JetAlert) ApplicationContext.getAttribute("ADMIN_MESSAGE_ALERT");
        assertTrue(alert.isVisible());
        assertEquals(AlertDialogTest.text("AdminMessageTitle"), alert.getTitle());
        assertEquals("Restart at 18:00", alert.getMessage());
        assertEquals(2, alert.getMessageType());
        alert.close(1);
        tick(timer);
        // The next tick reuses the same alert for the message with a null session id, which
        // reaches every session.
        assertSame(alert, ApplicationContext.getAttribute("ADMIN_MESSAGE_ALERT"));
        assertEquals("Hello all", alert.getMessage());
        alert.close(1);
        tick(timer);
        // With nothing left in the queue, a tick leaves the alert hidden.
        assertFalse(alert.isVisible());

        ULCUtils.stopPolling();
        assertFalse(timer.isRunning());
        ULCUtils.startPolling();
        // Finalising stops the timer even after startPolling and removes the observer, so later
        // messages are no longer collected.
        ULCUtils.finalizeULCApplication();
        assertFalse(timer.isRunning());
        assertEquals(observers, AdminMessageSender.getInstance().countObservers());
        AdminMessageSender.getInstance().sendMessage("S1", "Too late");
        assertNull(ULCUtils.getAdminMessage());
    }

    @Test
    public void iconCacheAndDialogPool() {
        String name = "com/mg/framework/support/messages.properties";
        // Any resource found on the classpath loads, even a properties file; repeated loads return
        // the cached icon, while a missing resource, an empty name or null give null.
        ULCIcon icon = ULCUtils.loadIcon(name);
        assertNotNull(icon);
        assertSame(icon, ULCUtils.loadIcon(name));
        assertNull(ULCUtils.loadIcon("com/mg/framework/resources/none.png"));
        assertNull(ULCUtils.loadIcon(""));
        assertNull(ULCUtils.loadIcon(null));

        ULCDialog first = ULCUtils.receiveDialog();
        // With the pool empty, receiveDialog creates a dialog whose parent is the owner pane
        // stored at startup.
        assertSame(ULCUtils.getApplicationContextValue(ULCUtils.OWNER_PANE), first.getParent());
        ULCDialog second = ULCUtils.receiveDialog();
        assertNotSame(first, second);
        ULCUtils.returnDialog(second);
        ULCUtils.returnDialog(first);
        // Returned dialogs come back last in, first out.
        assertSame(second, ULCUtils.receiveDialog());
        assertSame(first, ULCUtils.receiveDialog());

        AlertDialogTest.stopApplication();
        AlertDialogTest.startApplication();
        // A restarted application starts with an empty icon cache, so the same name loads a new
        // icon.
        assertNotSame(icon, ULCUtils.loadIcon(name));
    }
}
