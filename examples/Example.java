/*
 * Builds and shows a demo window on the Swing event thread, holding a network-connection panel, a
 * request-headers panel, a button that opens a find dialog, and a status label. One listener is
 * registered for four properties across the two panels, so the label shows the most recent change
 * from either panel. The frame is packed and shown only after every component is added and the
 * close action is installed.
 */
import com.bellelor.swing.StatusComponent;
import com.bellelor.swing.action.CloseWindowAction;
import com.bellelor.swing.dialogs.FindPanel;
import com.bellelor.swing.net.NetworkConnectionPanel;
import com.bellelor.swing.net.RequestHeadersPanel;

import java.beans.PropertyChangeListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/** One frame with the network and request-header panels; the status label shows their changes. */
public class Example {
	public static void main(String[] args) {
		// Components are created and shown on the event dispatch thread, and main returns right
		// after queuing this work.
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("bellelor-swing example");
			frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
			NetworkConnectionPanel network = new NetworkConnectionPanel();
			RequestHeadersPanel headers = new RequestHeadersPanel();
			JLabel status = new JLabel("Edit the panels");
			StatusComponent.configureStatusComponent(status);
			// The shared listener writes the event's property name, then ": ", then the new value.
			PropertyChangeListener show = evt -> status.setText(evt.getPropertyName() + ": " + evt.getNewValue());
			network.addPropertyChangeListener(NetworkConnectionPanel.PROPERTY_NAME_READY, show);
			network.addPropertyChangeListener(NetworkConnectionPanel.PROPERTY_NAME_MODIFIED, show);
			headers.addPropertyChangeListener(RequestHeadersPanel.PROPERTY_NAME_USER_AGENT, show);
			headers.addPropertyChangeListener(RequestHeadersPanel.PROPERTY_NAME_ACCEPT_LANGUAGE, show);
			JButton find = new JButton("Find…");
			// Each click builds a fresh FindPanel and dialog, so no search text carries over from
			// one opening to the next.
			find.addActionListener(evt -> new FindPanel().createDialog(find).setVisible(true));
			frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS));
			frame.add(network);
			frame.add(headers);
			frame.add(find);
			frame.add(status);
			// Installs the close action on the frame, so the platform close shortcut disposes it.
			CloseWindowAction.createCloseWindowAction(frame);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
