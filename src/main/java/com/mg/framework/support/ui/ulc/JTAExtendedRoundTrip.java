/*
 * Wraps every UI round trip in a JTA transaction, and can keep one transaction open over several
 * round trips while a conversation is flagged in the session. At the end of a round trip, a set
 * MG_CONVERSATION_FLAG suspends the current transaction and stores it in the application context
 * under USER_TX; otherwise the transaction is committed, or rolled back if marked for rollback. At
 * the start of the next round trip, a stored active transaction is resumed; otherwise a fresh user
 * transaction is begun.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.Session;
import com.mg.framework.support.ui.UIUtils;
import com.mg.framework.utils.ServerUtils;
import com.ulcjava.base.application.event.RoundTripEvent;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.Status;
import javax.transaction.Transaction;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

/**
 * This class uses JTA UserTransaction object and supports conversations: while a conversation is
 * active the transaction is suspended at the end of a roundtrip and resumed at the start of the next one.
 */
public class JTAExtendedRoundTrip extends RoundTripListener {

    /**
     * Transient, so after deserialization it is null and getUserTransaction looks it up again in
     * JNDI.
     */
    private transient UserTransaction utx;

    public static final String END_OF_CONVERSATION_FLAG = "end_of_conversation";
    public static final String USER_TX = "user_tx";

    /**
     * Looks up the UserTransaction once and caches it; a lookup failure becomes an unchecked
     * exception, which RoundTripListener logs.
     */
    private UserTransaction getUserTransaction() {
        if (utx == null) {
            try {
                InitialContext ic = new InitialContext();
                utx = (UserTransaction) ic.lookup("UserTransaction");
            } catch (NamingException e) {
                throw new RuntimeException("Couldn't obtain JTA UserTransaction from JNDI", e);
            }
        }
        return utx;
    }

    @Override
    protected void doRoundTripDidStart(RoundTripEvent event) throws Exception {
        Transaction tx = (Transaction) ULCUtils.getApplicationContextValue(USER_TX);
        if (tx == null) {
            // Begins only when the thread has no transaction yet, so an already associated
            // transaction is left as it is.
            if (getUserTransaction().getStatus() == Status.STATUS_NO_TRANSACTION) {
                getUserTransaction().begin();
            }
        } else {
            switch (tx.getStatus()) {
                // A stored active transaction continues the conversation; it is reattached to this
                // thread and no new transaction is begun.
                case Status.STATUS_ACTIVE:
                    TransactionManager transactionManager = ServerUtils.getTransactionManager();
                    transactionManager.resume(tx);
                    return;
                case Status.STATUS_MARKED_ROLLBACK:
                    // A transaction marked for rollback is rolled back, then control falls through
                    // to the code after the switch.
                    tx.rollback();
                default:
            }
            // Once the conversation is over, the stored transaction is discarded and a fresh one
            // is begun; while a conversation is still flagged, no transaction is begun here.
            if (!UIUtils.isConversation()) {
                ULCUtils.setApplicationContextValue(USER_TX, null);
                getUserTransaction().begin();
            }
        }
    }

    @Override
    protected void doRoundTripWillEnd(RoundTripEvent event) throws Exception {
        Session session = ServerUtils.getCurrentSession();
        Integer beginFlag = null;
        if (session != null) {
            beginFlag = (Integer) session.getAttribute("MG_CONVERSATION_FLAG");
        }
        // Without the conversation flag the stored transaction is cleared and the current one is
        // finished. Nothing is done when there is no transaction or it has already completed.
        if (beginFlag == null) {
            ULCUtils.setApplicationContextValue(USER_TX, null);
            int status = getUserTransaction().getStatus();
            if (status == Status.STATUS_NO_TRANSACTION
                || status == Status.STATUS_COMMITTED
                || status == Status.STATUS_ROLLEDBACK) {
                return;
            }
            if (status == Status.STATUS_MARKED_ROLLBACK) {
                getUserTransaction().rollback();
                return;
            }
            getUserTransaction().commit();

        } else {
            // With the flag set, the transaction is detached from the thread and stored so the
            // next round trip can resume it.
            ULCUtils.setApplicationContextValue(USER_TX, ServerUtils.getTransactionManager().suspend());
        }
    }
}
