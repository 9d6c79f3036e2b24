<?xml version="1.0" encoding="UTF-8"?>
<helpset version="2.0">
  <title>ROS Offline Help</title>
  <maps>
    <homeID>intro</homeID>
    <mapref location="launcher.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>Contents</label>
    <type>javax.help.TOCView</type>
    <data>launcherTOC.xml</data>
  </view>
</helpset>
