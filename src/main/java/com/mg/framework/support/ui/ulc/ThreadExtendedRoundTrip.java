/*
 * Overrides RoundTripListener's round-trip start and end hooks with empty bodies, so this listener
 * does no work of its own at either point.
 */
package com.mg.framework.support.ui.ulc;

import com.ulcjava.base.application.event.RoundTripEvent;

public class ThreadExtendedRoundTrip extends RoundTripListener
{

    @Override
    protected void doRoundTripDidStart(RoundTripEvent event)
            throws Exception
    {
    }

    @Override
    protected void doRoundTripWillEnd(RoundTripEvent event)
            throws Exception
    {
    }

}
