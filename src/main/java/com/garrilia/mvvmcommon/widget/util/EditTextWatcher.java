/*
 * Limits an EditText to a byte count. onTextChanged keeps the latest text, and afterTextChanged
 * measures it in GBK bytes; if it exceeds range, it shows the configured message and removes text.
 * The limit is 3 bytes until setInfomation sets both message and limit. The watcher reads the
 * selection of the EditText passed to the constructor and writes the trimmed text back into it.
 */
package com.garrilia.mvvmcommon.widget.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.garrilia.mvvmcommon.util.ToastUtils;

import java.io.UnsupportedEncodingException;

public class EditTextWatcher implements TextWatcher
{
	private static final String TAG = "EditTextWatcher";
	public EditText mEditText;
	private String infoString;
	private int range = 3;
	private Activity mActivity;
	private CharSequence temp;

	private int selectionStart;
	private int selectionEnd;

	public EditTextWatcher(final Activity act, EditText editText) {
		mActivity = act;
		mEditText = editText;
		// Seeds temp with the current text so afterTextChanged has a value even before the first
		// onTextChanged.
		temp = editText.getText().toString();
	}

	public void setInfomation(String info, int range)
	{
		this.range = range;
		infoString = info;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if(s != null)
		{
			temp = s;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		int temp_length = 0;
		try 
		{
			// length measured in GBK bytes
			temp_length = temp.toString().getBytes("gbk").length;
		} 
		catch (UnsupportedEncodingException e) 
		{
			// When the encoding is unavailable, temp_length stays 0 and no trimming happens.
			e.printStackTrace();
		}
		
		if(temp_length > range)
		{
			selectionStart = mEditText.getSelectionStart();
			selectionEnd = mEditText.getSelectionEnd();

			ToastUtils.show(mActivity, infoString);
			int selection = 0;
			if(selectionStart == 0)
			{
				// With the cursor at the start, the text is cut to its first range - 1 characters,
				// counted in characters, not bytes, or by at least one character when shorter.
				temp = s.subSequence(0, Math.min(range - 1, s.length() - 1));
				s.clear();
				s.append(temp);
			}
			else
			{
				// Away from the start, one character before the cursor is removed, along with any
				// selected text. Example: range 3 and "abcd" with the cursor at 4 leaves "abc"
				// with the cursor at 3.
				selection = selectionStart - 1;
				s.delete(selectionStart - 1, selectionEnd);

			}
			Log.v(TAG, "输入的信息为:" + s + "infoString" + infoString + "range:" + range);
			mEditText.setText(s);
			// The cursor goes where the removed character was, or to 0 when the text was cut from
			// the start.
			mEditText.setSelection(selection);
		}

	}


}
