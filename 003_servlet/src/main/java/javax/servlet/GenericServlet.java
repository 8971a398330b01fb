/*
 * Base servlet that stores the ServletConfig passed to init and answers config and context queries
 * by delegating to it, leaving only service abstract. Until init runs, config is null, so each
 * delegating method, including log, throws NullPointerException.
 */
package javax.servlet;

import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;

public abstract class GenericServlet
  implements Servlet, ServletConfig, Serializable
{
  private transient ServletConfig config;

  public ServletContext getServletContext()
  {
    return getServletConfig().getServletContext();
  }

  public String getInitParameter(String s)
  {
    return getServletConfig().getInitParameter(s);
  }

  public Enumeration getInitParameterNames()
  {
    return getServletConfig().getInitParameterNames();
  }

  public void log(String s)
  {
    // For a class named a.MyServlet, log("init") writes "a.MyServlet: init".
    getServletContext().log(getClass().getName()+": "+s);
  }

  public String getServletInfo()
  {
    return null;
  }

  public void init(ServletConfig config)
    throws ServletException
  {
    this.config=config;
    log("init");
  }

  public ServletConfig getServletConfig()
  {
    return config;
  }

  public abstract void service(ServletRequest req, ServletResponse res)
    throws ServletException, IOException;

  public void destroy()
  {
    log("destroy");
  }
}
