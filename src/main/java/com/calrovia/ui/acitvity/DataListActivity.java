/*
 * Lists saved blood pressure, weight or height records, chosen by the "DATATYPE" extra compared
 * with localized string resources. initList loads the first page of COUNT records into the adapter
 * for that type, and a scroll listener is attached. The title's right button calls commit, which
 * toggles edit mode; leaving edit mode deletes every record id the adapter queued. The "on my way"
 * and step types get no adapter.
 */
package com.calrovia.ui.acitvity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrovia.dp.BasisLocalData;
import com.calrovia.ui.AppSession;
import com.calrovia.ui.view.MyBPDataListAdapter;
import com.calrovia.ui.view.MyHeightDataListAdapter;
import com.calrovia.ui.view.MyWeightDataListAdapter;

import java.util.List;

/**
 * 数据列表
 *
 */
public class DataListActivity extends BaseActivity{
	String dataType;
	private ListView dataListView;
	private TextView nodataText;
	MyBPDataListAdapter bpDataAdapter;
	MyWeightDataListAdapter weightDataAdapter;
	MyHeightDataListAdapter heightDataAdapter;
	BasisLocalData basisLocalData;
	/**
	 * Number of records asked for in each page request.
	 */
	static final int COUNT = 10;//每页请求数据量
	/**
	 * False means browsing, true means rows can be marked for deletion.
	 */
	boolean editorStatus = false;
	
	
	List bpDataList = null;
	
	List weightDataList = null;
	List heightDataList = null;
	/**
	 * One-based page number; each page load uses the current value and then advances it.
	 */
	int position = 1;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_list);
		dataType = getIntent().getStringExtra("DATATYPE");
		basisLocalData = BasisLocalData.getInstance();
		// The screen closes when no account is signed in, and the return stops initList from
		// running without one.
		if(basisLocalData.getCurrentAccount() == null)
		{
			finish();
			return;
		}
		initList();
	}
	
	/**
	 * When in edit mode, the queued ids are deleted from local storage, the queue is cleared and
	 * the button reads "edit" again. Otherwise edit mode is entered and the button reads "cancel".
	 * In either case the adapter is told the new status and redrawn.
	 */
	final void commit(){
		
		
		if(getString(R.string.data_blood_pressure).equals(dataType))
		{
			if(editorStatus && bpDataAdapter != null)
			{
				for(int i = 0 ;i < bpDataAdapter.deleteBpList.size(); i++)
				{
					basisLocalData.deleteBpRecord((String) bpDataAdapter.deleteBpList.get(i));
				}
				bpDataAdapter.deleteBpList.clear();
				mTitleRight.setText(R.string.data_edit);
				editorStatus = false;
			}
			else
			{
				mTitleRight.setText(R.string.cancel);
				editorStatus = true;
			}
			bpDataAdapter.setStatus(editorStatus);
			bpDataAdapter.notifyDataSetChanged();
		}
		else if(getString(R.string.data_weight).equals(dataType))
		{
			if(editorStatus && weightDataAdapter != null)
			{
				for(int i = 0 ;i < weightDataAdapter.deleteWeightList.size(); i++)
				{
					basisLocalData.deleteWeightRecord((String) weightDataAdapter.deleteWeightList.get(i));
				}
				weightDataAdapter.deleteWeightList.clear();
				mTitleRight.setText(R.string.data_edit);
				editorStatus = false;
			}
			else
			{
				mTitleRight.setText(R.string.cancel);
				editorStatus = true;
			}
			weightDataAdapter.setStatus(editorStatus);
			weightDataAdapter.notifyDataSetChanged();
		}
		else if (getString(R.string.data_onmyway).equals(dataType)) {

		}
		else if(getString(R.string.data_height).equals(dataType))
		{
			if(editorStatus && heightDataAdapter != null)
			{
				for(int i = 0 ;i < heightDataAdapter.deleteHeightList.size(); i++)
				{
					basisLocalData.deleteHeightRecord((String) heightDataAdapter.deleteHeightList.get(i));
				}
				heightDataAdapter.deleteHeightList.clear();
				mTitleRight.setText(R.string.data_edit);
				editorStatus = false;
			}
			else
			{
				mTitleRight.setText(R.string.cancel);
				editorStatus = true;
			}
			heightDataAdapter.setStatus(editorStatus);
			heightDataAdapter.notifyDataSetChanged();
		}
	}
	
	private void initList(){
		// initTitle must come first, because it finds nodataText, which the empty-list checks
		// below use.
		initTitle();
		
		dataListView = (ListView) findViewById(R.id.datalist_listview);
		
		if(getString(R.string.data_blood_pressure).equals(dataType)){
			// The first call requests page 1 with 10 records and leaves position at 2 for the next
			// page.
			bpDataList = basisLocalData.getBpRecords(AppSession.currentUser(),COUNT, position++);
			bpDataAdapter = new MyBPDataListAdapter(mContext, bpDataList);
			dataListView.setAdapter(bpDataAdapter);
			// Both a null result and an empty list show the no-data text.
			if(bpDataList == null || bpDataList.size() == 0 ){
				nodataText.setVisibility(View.VISIBLE);
			}
			
		}
		else if(getString(R.string.data_onmyway).equals(dataType)){
		}
		
		else if(getString(R.string.data_weight).equals(dataType)){
			weightDataList = basisLocalData.getWeightRecords(AppSession.currentUser(), COUNT, position++);
			weightDataAdapter = new MyWeightDataListAdapter(mContext, weightDataList, mContext.getResources().getStringArray(R.array.Array_Weight_BMI_Unit));
			dataListView.setAdapter(weightDataAdapter);
			if(weightDataList == null || weightDataList.size() == 0){
				nodataText.setVisibility(View.VISIBLE);
			}
		}
		else if(getString(R.string.data_height).equals(dataType)){
			heightDataList = basisLocalData.getHeightRecords(AppSession.currentUser(), COUNT, position++);
			heightDataAdapter = new MyHeightDataListAdapter(mContext,heightDataList);
			dataListView.setAdapter(heightDataAdapter);
			if(heightDataList == null || heightDataList.size() == 0 ){
				nodataText.setVisibility(View.VISIBLE);
			}
		}
		else if(getString(R.string.data_step).equals(dataType)){

		}
		
		// Attached for every data type, including the two that have no adapter.
		dataListView.setOnScrollListener(new DataListScrollListener(this));
	}

	

	private void initTitle(){
		initBase();
		mTitleText.setText(dataType + " " + getString(R.string.data_detail));
		mTitleRight.setVisibility(View.VISIBLE);
		mTitleRight.setText(R.string.data_edit);
		mTitleRight.setOnClickListener(new DataListEditClickListener(this));
		nodataText = (TextView) findViewById(R.id.datalist_nodata_textview);
	}
}
