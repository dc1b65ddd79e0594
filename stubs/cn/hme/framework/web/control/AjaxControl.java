package cn.hme.framework.web.control;

/**
 * 框架 cn.hme.framework 的替身：应答控制器的抽象基类
 */
public abstract class AjaxControl {
}
