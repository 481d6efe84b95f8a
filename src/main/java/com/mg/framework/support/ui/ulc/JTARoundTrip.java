package com.mg.framework.support.ui.ulc;

import com.ulcjava.base.application.event.RoundTripEvent;

import javax.naming.InitialContext;
import javax.transaction.UserTransaction;

/**
 * Runs each round trip in its own JTA transaction: it begins the transaction at the start and
 * commits it at the end.
 */
public class JTARoundTrip extends RoundTripListener {


    @Override
    protected void doRoundTripDidStart(RoundTripEvent event) throws Exception {
        InitialContext ic = new InitialContext();
        UserTransaction tx = (UserTransaction) ic.lookup("UserTransaction");
        tx.begin();
    }

    @Override
    protected void doRoundTripWillEnd(RoundTripEvent event) throws Exception {
        UserTransaction tx = null;
        try {
            InitialContext ic = new InitialContext();
            tx = (UserTransaction) ic.lookup("UserTransaction");
            int state = tx.getStatus();
            if ((state != javax.transaction.Status.STATUS_NO_TRANSACTION)) {
                tx.commit();
            }
        } catch (Exception e) {
            // On any failure during lookup or commit, rolls back if a transaction is still
            // associated and then rethrows; the base class logs the exception.
            if (tx != null && tx.getStatus() != javax.transaction.Status.STATUS_NO_TRANSACTION)
                tx.rollback();
            throw e;
        }
    }

}
