/*
 * Stand-in for the SMS network, which MicroEmulator lacks (its own sms connection is an empty
 * dummy). Loaded with MicroEmulator's --impl option, it registers itself for the scheme sms and
 * carries text messages between the sms:// connections of this emulator: a message sent to
 * sms://<number>:<port> is delivered to the connection listening on sms://:<port>, with the
 * sender's address sms://<own number> (the system property sms.number, +5550100 unless set).
 */
package standin;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import javax.microedition.io.Connection;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.microedition.ImplFactory;
import org.microemu.microedition.ImplementationInitialization;
import org.microemu.microedition.io.ConnectorDelegate;

public class SmsNetwork implements ImplementationInitialization, ConnectorDelegate
{
	/** The listening connection of each port. */
	static final Map<String, SmsConnection> ports = new HashMap<String, SmsConnection>();

	public void registerImplementation(Map parameters)
	{
		ImplFactory.registerGCF("sms", this);
	}

	public void notifyMIDletStart()
	{
	}

	public void notifyMIDletDestroyed()
	{
	}

	public Connection open(String name) throws IOException
	{
		return new SmsConnection(name);
	}

	public Connection open(String name, int mode) throws IOException
	{
		return open(name);
	}

	public Connection open(String name, int mode, boolean timeouts) throws IOException
	{
		return open(name);
	}

	public DataInputStream openDataInputStream(String name) throws IOException
	{
		throw new IOException("sms is not a stream connection");
	}

	public DataOutputStream openDataOutputStream(String name) throws IOException
	{
		throw new IOException("sms is not a stream connection");
	}

	public InputStream openInputStream(String name) throws IOException
	{
		throw new IOException("sms is not a stream connection");
	}

	public OutputStream openOutputStream(String name) throws IOException
	{
		throw new IOException("sms is not a stream connection");
	}

	/** sms://<number>:<port> sends to that port; sms://:<port> listens on it. */
	static class SmsConnection implements MessageConnection
	{
		final String url, number, port;
		final LinkedList<Message> received = new LinkedList<Message>();
		MessageListener listener;
		boolean closed;

		SmsConnection(String url) throws IOException
		{
			String rest = url.substring("sms://".length());
			int colon = rest.lastIndexOf(':');
			this.url = url;
			number = colon == -1 ? rest : rest.substring(0, colon);
			port = colon == -1 ? "" : rest.substring(colon + 1);
			if(number.length() == 0)
				synchronized(ports)
				{
					if(ports.containsKey(port))
						throw new IOException("sms port " + port + " is in use");
					ports.put(port, this);
				}
		}

		public Message newMessage(String type)
		{
			return newMessage(type, number.length() > 0 ? url : null);
		}

		public Message newMessage(String type, String address)
		{
			// Binary messages, which the Wireless Messaging API supports, are refused here with
			// IllegalArgumentException.
			if(!TEXT_MESSAGE.equals(type))
				throw new IllegalArgumentException("only text messages are carried");
			return new Text(address, null);
		}

		public int numberOfSegments(Message message)
		{
			// Always one segment, however long the text, where the Wireless Messaging API counts
			// the segments the payload needs.
			return 1;
		}

		public void send(Message message) throws IOException
		{
			String to = message.getAddress().substring("sms://".length());
			SmsConnection target;
			synchronized(ports)
			{
				target = ports.get(to.substring(to.lastIndexOf(':') + 1));
			}
			if(target == null)
				throw new IOException("nobody listens at " + message.getAddress());
			target.deliver(new Text("sms://" + System.getProperty("sms.number", "+5550100"), ((TextMessage) message).getPayloadText()));
		}

		void deliver(Message message)
		{
			MessageListener l;
			synchronized(this)
			{
				received.add(message);
				notifyAll();
				l = listener;
			}
			if(l != null)
				l.notifyIncomingMessage(this);
		}

		public synchronized Message receive() throws IOException
		{
			try
			{
				while(received.isEmpty() && !closed)
					wait();
			}
			catch(InterruptedException e)
			{
				throw new InterruptedIOException();
			}
			if(closed)
				throw new InterruptedIOException("connection closed");
			return received.removeFirst();
		}

		public synchronized void setMessageListener(MessageListener listener)
		{
			// No IOException is thrown here for a closed or client connection, unlike the Wireless
			// Messaging API, which throws one in those cases.
			this.listener = listener;
		}

		public void close()
		{
			synchronized(ports)
			{
				if(ports.get(port) == this)
					ports.remove(port);
			}
			synchronized(this)
			{
				closed = true;
				notifyAll();
			}
		}
	}

	static class Text implements TextMessage
	{
		String address, text;
		final Date timestamp = new Date();

		Text(String address, String text)
		{
			this.address = address;
			this.text = text;
		}

		public String getAddress()
		{
			return address;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		public Date getTimestamp()
		{
			return timestamp;
		}

		public String getPayloadText()
		{
			return text;
		}

		public void setPayloadText(String text)
		{
			this.text = text;
		}
	}
}
