/*
 * Type codes separating recommended and regular recharge entries.
 */
package net.melvono.magic.drawer.bean.multi.vipcenter;

public interface MultiRecharge {
    int TYPE_SPECIAL = 0;//推荐充值
    int TYPE_NORMAL = 1;//常规充值

    int getType();
}
