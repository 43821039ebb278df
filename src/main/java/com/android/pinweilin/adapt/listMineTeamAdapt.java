// SKELETON: placeholder so that everything compiles; its owner replaces this file.
package com.android.pinweilin.adapt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.android.pinweilin.model.member.TeamListData;

import java.util.List;

public class listMineTeamAdapt extends BaseQuickAdapter<TeamListData.MineTuanData.MineTuandata, BaseViewHolder> {
    public listMineTeamAdapt(int layoutResId, List<TeamListData.MineTuanData.MineTuandata> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamListData.MineTuanData.MineTuandata item) {
    }
}
