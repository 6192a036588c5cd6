package app.browser.base;

public interface Logger
{
	/**
	 *
	 * @Title: log
	 * @Description: 日志输出
	 * @param msg
	 *            日志信息
	 */
	public void log(String msg);

	/**
	 *
	 * @Title: log
	 * @Description: 日志输出
	 * @param msg
	 *            日志信息
	 * @param e
	 *            异常
	 */
	public void log(String msg, Throwable e);

	/**
	 *
	 * @Title: logError
	 * @Description: error级别日志输出
	 * @param msg
	 *            日志信息
	 */
	public void logError(String msg);

	/**
	 *
	 * @Title: logError
	 * @Description: error级别日志输出
	 * @param msg
	 *            日志信息
	 * @param e
	 *            异常
	 */
	public void logError(String msg, Throwable e);

	/**
	 *
	 * @Title: logError
	 * @Description: error级别日志输出
	 * @param e
	 *            异常
	 */
	public void logError(Throwable e);
}
