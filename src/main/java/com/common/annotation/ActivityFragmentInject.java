package com.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面注解：BaseActivity / BaseFragment 创建时读取，设置布局和标题栏标题
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ActivityFragmentInject {

    /**
     * 页面布局 R.layout.xxx
     */
    int contentViewId();

    /**
     * 标题栏标题 R.string.xxx，-1 表示不设置
     */
    int toolbarTitle() default -1;
}
