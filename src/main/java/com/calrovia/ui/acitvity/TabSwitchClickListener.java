/*
 * Switches the report panel between the weight tab (0) and the bp tab (1). A click hides the hint
 * if it is shown, sets selectedTab, then updates tabs, loads data and refreshes the view in that
 * order. Other view ids only hide the hint.
 */
package com.calrovia.ui.acitvity;

import android.view.View;

class TabSwitchClickListener
  implements View.OnClickListener
{
  final ViewSwitcherPanel owner;

  TabSwitchClickListener(ViewSwitcherPanel paramViewSwitcherPanel)
  {
    this.owner = paramViewSwitcherPanel;
  }

  @Override
  public void onClick(View paramView)
  {
    if (this.owner.hintView.isShown())
      this.owner.hintView.setVisibility(View.GONE);
    if (paramView.getId() == R.id.report_tab_weight)
    {
      this.owner.selectedTab = 0;
      this.owner.updateTabs();
      this.owner.loadData();
      this.owner.refreshView();
    }
    else if (paramView.getId() == R.id.report_tab_bp)
    {
      this.owner.selectedTab = 1;
      this.owner.updateTabs();
      this.owner.loadData();
      this.owner.refreshView();
    }
  }
}
