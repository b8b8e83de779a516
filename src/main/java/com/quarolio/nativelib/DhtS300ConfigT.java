/*
 * Carries a device configuration snapshot of 23 public byte fields and moves it through Android
 * Parcels. The fields cover version numbers, sleep, volume, mute, input, mode, three levels for
 * each of four modes and two prompt-tone switches. The Parcel constructor and writeToParcel both
 * handle one byte per field in the same fixed order, so the two must be changed together. toString
 * dumps every field for logging, and isAtmosAvailable derives availability from the flag and the
 * input field.
 */
package com.quarolio.nativelib;

import android.os.Parcel;
import android.os.Parcelable;

public class DhtS300ConfigT implements Parcelable {
  // 主版本号
  public byte vMajor;
  // 次版本号
  public byte vMinor;
  // 修正版本号
  public byte vMinimum;
  // 休眠状态
  public byte sleep;
  // 输出音量
  public byte volume;
  // 静音状态
  public byte muted;
  // 输入源
  public byte intput;
  // 输出模式
  public byte mode;
  // ATMOS声音特效可用
  public byte atmosAvailable;
  // ATMOS模式震动低音等级
  public byte trembleAtmos;
  // ATMOS模式中音等级
  public byte centerAtmos;
  // ATMOS模式低音等级
  public byte bassAtmos;
  // 音乐模式震动低音等级
  public byte trembleMusic;
  // 音乐模式中音等级
  public byte centerMusic;
  // 音乐模式低音等级
  public byte bassMusic;
  // 电影模式震动低音等级
  public byte trembleFilm;
  // 电影模式中音等级
  public byte centerFilm;
  // 电影模式低音等级
  public byte bassFilm;
  // 游戏模式震动低音等级
  public byte trembleGame;
  // 游戏模式中音等级
  public byte centerGame;
  // 游戏模式低音等级
  public byte bassGame;
  // 开机提示音
  public byte powerNotifyTone;
  // 切换输入源提示音
  public byte sourceChangeTone;

  @Override
  public String toString() {
    // Bytes print as signed decimals, so a raw 0xC8 appears as -56.
    return "DhtS300ConfigT{" + "vMajor=" + vMajor + ", vMinor=" + vMinor + ", vMinimum=" + vMinimum + ", sleep=" + sleep + ", volume=" + volume + ", muted=" + muted + ", intput=" + intput + ", mode=" + mode + ", atmosAvailable=" + atmosAvailable + ", trembleAtmos=" + trembleAtmos + ", centerAtmos=" + centerAtmos + ", bassAtmos=" + bassAtmos + ", trembleMusic=" + trembleMusic + ", centerMusic=" + centerMusic + ", bassMusic=" + bassMusic + ", trembleFilm=" + trembleFilm + ", centerFilm=" + centerFilm + ", bassFilm=" + bassFilm + ", trembleGame=" + trembleGame + ", centerGame=" + centerGame + ", bassGame=" + bassGame + ", powerNotifyTone=" + powerNotifyTone + ", sourceChangeTone=" + sourceChangeTone + '}';
  }

  /**
   * Leaves every field at 0 for the caller to fill in directly.
   */
  public DhtS300ConfigT() {
  }

  /**
   * Reads exactly one byte per field in declaration order, so a parcel written in any other order
   * would assign values to the wrong fields.
   */
  public DhtS300ConfigT(Parcel in) {
    vMajor = in.readByte();
    vMinor = in.readByte();
    vMinimum = in.readByte();
    sleep = in.readByte();
    volume = in.readByte();
    muted = in.readByte();
    intput = in.readByte();
    mode = in.readByte();
    atmosAvailable = in.readByte();
    trembleAtmos = in.readByte();
    centerAtmos = in.readByte();
    bassAtmos = in.readByte();
    trembleMusic = in.readByte();
    centerMusic = in.readByte();
    bassMusic = in.readByte();
    trembleFilm = in.readByte();
    centerFilm = in.readByte();
    bassFilm = in.readByte();
    trembleGame = in.readByte();
    centerGame = in.readByte();
    bassGame = in.readByte();
    powerNotifyTone = in.readByte();
    sourceChangeTone = in.readByte();
  }

  /**
   * Rebuilds each instance through the Parcel constructor.
   */
  public static final Creator<DhtS300ConfigT> CREATOR = new Creator<DhtS300ConfigT>() {
    @Override
    public DhtS300ConfigT createFromParcel(Parcel in) {
      return new DhtS300ConfigT(in);
    }

    @Override
    public DhtS300ConfigT[] newArray(int size) {
      return new DhtS300ConfigT[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Returns true when atmosAvailable is exactly 1 or when intput is 1 or 3, whatever the flag
   * says. For example, atmosAvailable 0 with intput 3 gives true, while atmosAvailable 2 with
   * intput 0 gives false.
   */
  public boolean isAtmosAvailable() {
    return atmosAvailable == 1 || intput == 1 || intput == 3;
  }

  /**
   * Mirrors the Parcel constructor field for field, one byte each, and flags is not used.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(vMajor);
    dest.writeByte(vMinor);
    dest.writeByte(vMinimum);
    dest.writeByte(sleep);
    dest.writeByte(volume);
    dest.writeByte(muted);
    dest.writeByte(intput);
    dest.writeByte(mode);
    dest.writeByte(atmosAvailable);
    dest.writeByte(trembleAtmos);
    dest.writeByte(centerAtmos);
    dest.writeByte(bassAtmos);
    dest.writeByte(trembleMusic);
    dest.writeByte(centerMusic);
    dest.writeByte(bassMusic);
    dest.writeByte(trembleFilm);
    dest.writeByte(centerFilm);
    dest.writeByte(bassFilm);
    dest.writeByte(trembleGame);
    dest.writeByte(centerGame);
    dest.writeByte(bassGame);
    dest.writeByte(powerNotifyTone);
    dest.writeByte(sourceChangeTone);
  }
}
