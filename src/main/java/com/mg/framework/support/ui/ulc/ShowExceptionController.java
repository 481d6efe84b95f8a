/*
 * Shows an error in a reusable modal dialog, with an optional detail text the user can expand or
 * collapse. The constructor builds the view and then wires its listeners, and show() fills in the
 * texts on each call. The close and toggle listeners read the dialog's current size and store the
 * height under whichever state is visible. The collapsed and expanded states thus each keep their
 * own height, while width is shared by both.
 */
package com.mg.framework.support.ui.ulc;

import com.mg.framework.api.ui.ShowExceptionDialog;
import com.mg.framework.support.Messages;
import com.ulcjava.base.application.event.ActionEvent;
import com.ulcjava.base.application.event.IActionListener;
import com.ulcjava.base.application.event.IWindowListener;
import com.ulcjava.base.application.event.WindowEvent;
import com.ulcjava.base.application.util.Dimension;
import com.ulcjava.base.application.util.HTMLUtilities;

import java.io.Serializable;

public class ShowExceptionController implements ShowExceptionDialog, Serializable
{

    private ShowExceptionView view;

    // store the dialog sizes over the life time of the controller
    private int dialogWidth = ShowExceptionView.INIT_WIDTH;
    /**
     * dialogHeight is the collapsed height and dialogDetailHeight the expanded one, starting at
     * 150 and 300 from the view's constants.
     */
    private int dialogHeight = ShowExceptionView.INIT_HEIGHT;
    private int dialogDetailHeight = ShowExceptionView.DETAIL_HEIGHT;

    /**
     * detailOnText labels the button while details are hidden, and pressing it reveals them;
     * detailOffText labels it while they are shown.
     */
    private String detailOnText = Messages.getInstance().getMessage("DetailOnButton");
    private String detailOffText = Messages.getInstance().getMessage("DetailOffButton");

    public ShowExceptionController()
    {
        // initListeners dereferences view, so initViews must run first.
        initViews();
        initListeners();
    }

    private void initViews()
    {
        view = new ShowExceptionView();
    }

    private void initListeners()
    {
        view.getDialog().addWindowListener(new IWindowListener()
        {
            @Override
            public void windowClosing(WindowEvent event)
            {
                // Closing saves the size the user left the dialog at, so the next show() reopens
                // with that width and collapsed height.
                Dimension dim = view.getDialog().getSize();
                dialogWidth = dim.getWidth();
                if (view.getDetailPane().isVisible())
                {
                    dialogDetailHeight = dim.getHeight();
                }
                else
                {
                    dialogHeight = dim.getHeight();
                }
            }
        });
        view.getOkButton().addActionListener(new IActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                view.getDialog().setVisible(false);
            }
        });
        view.getDetailButton().addActionListener(new IActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                // The size is read before any change, stored under the state being left, and then
                // the stored height of the state being entered is applied. Example: collapsed at
                // 400x150, the user drags to 500x200 and presses the button; dialogHeight becomes
                // 200 and the dialog is resized to 500x300.
                Dimension dim = view.getDialog().getSize();
                dialogWidth = dim.getWidth();
                if (view.getDetailPane().isVisible())
                {
                    view.getDetailPane().setVisible(false);
                    view.getDetailDummy().setVisible(true);

                    dialogDetailHeight = dim.getHeight();
                    view.getDialog().setSize(dialogWidth, dialogHeight);

                    view.getDetailButton().setText(detailOnText);
                }
                else
                {
                    view.getDetailPane().setVisible(true);
                    view.getDetailDummy().setVisible(false);

                    dialogHeight = dim.getHeight();
                    view.getDialog().setSize(dialogWidth, dialogDetailHeight);

                    view.getDetailButton().setText(detailOffText);
                }
            }
        });
    }

    @Override
    public void show(String title, String message, String detailMessage)
    {
        view.getDialog().setTitle(title);
        view.getMessage().setText(HTMLUtilities.convertToHtml(message));

        // Every call opens collapsed, whatever state the dialog was closed in, so the stored
        // collapsed height is the one applied.
        view.getDetailPane().setVisible(false);
        view.getDetailDummy().setVisible(true);
        view.getDetailButton().setText(detailOnText);
        view.getDialog().setSize(dialogWidth, dialogHeight);

        boolean haveDetail = false;
        // With a null or empty detail the button is disabled, so the detail pane cannot be
        // expanded.
        if (detailMessage != null && !detailMessage.equals(""))
        {
            view.getDetailMessage().setText(detailMessage);
            haveDetail = true;
        }
        view.getDetailButton().setEnabled(haveDetail);

        view.getDialog().setVisible(true);
    }

}
