package cn.hme.framework.web.control;

/**
 * 框架 cn.hme.framework 的替身：应答体，写作 JSON {"data": …}
 */
public class Ajax {

	public final Object data;

	public Ajax() {
		this(null);
	}

	public Ajax(Object data) {
		this.data = data;
	}
}
