package com.cynemex.activity.common;

/**
 * 第二个网页界面：和 JumpAct 一样打开 url/title（CommonUtils.goToWeb1），
 * 作为另一个界面压在 JumpAct 之上，两个网页可以同时在栈里。
 */
public class Jump1Act extends JumpAct {
}
