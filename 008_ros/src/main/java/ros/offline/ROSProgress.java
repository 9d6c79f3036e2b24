/*
 * Non-modal progress dialog, 300x120 and centred on its parent, holding a caption above a progress
 * bar, and shown as soon as it is built. setCaption and setValue repaint the panel straight away
 * with paintImmediately, so each change is drawn at once instead of waiting for a queued repaint.
 */
package ros.offline;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class ROSProgress extends JDialog {

    JLabel lblCaption;
    JProgressBar prgBar = new JProgressBar();
    JPanel pnl;

    public ROSProgress(Frame parent, String title) {

        super(parent, title, false);
        setSize(300, 120);
        setLocationRelativeTo(parent);

        lblCaption = new JLabel("");
        lblCaption.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        lblCaption.setSize(200, 50);

        prgBar = new JProgressBar();
        prgBar.setOpaque(false);
        prgBar.setBorder(BorderFactory.createCompoundBorder(
            BorderFactory.createEmptyBorder(10, 10, 10, 10),
            BorderFactory.createEtchedBorder()));

        pnl = new JPanel();
        pnl.setLayout(new BorderLayout());
        pnl.add(lblCaption, BorderLayout.NORTH);
        pnl.add(prgBar, BorderLayout.CENTER);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnl, BorderLayout.CENTER);

        setVisible(true);
        pnl.paintImmediately(pnl.getBounds());
    }

    /**
     * Gives callers the bar itself, for settings that have no wrapper here.
     */
    public JProgressBar getProgressBar() { 
        return prgBar; 
    }

    public void setCaption(String sCaption) {
        lblCaption.setText(sCaption);
        pnl.paintImmediately(pnl.getBounds());
    }

    /**
     * Neither the minimum nor the maximum repaints; the next setValue or setCaption draws the
     * change.
     */
    public void setMinimum(int min) {
        prgBar.setMinimum(min);
    }

    public void setMaximum(int max) {
        prgBar.setMaximum(max);
    }

    public void setValue(int val) {
        prgBar.setValue(val);
        pnl.paintImmediately(pnl.getBounds());
    }
}
