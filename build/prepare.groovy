// Build step the Android Gradle plugin would do: unpack the AARs onto the class paths, make R and
// the binary resources with aapt, and write Robolectric's test config.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def unzip = { File zip, File dest, Closure keep ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            if (e.directory || !keep(e.name)) return
            def out = new File(dest, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}
def resDirs = []
def packages = ['com.norvivex.xs', 'com.norvivex.cleanmem']
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.artifactId}")
    def out = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def marker = new File(dir, '.unpacked')
    if (!marker.exists()) {
        unzip(a.file, dir) { true }
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.exists() }.each { unzip(it, out) { n -> n.endsWith('.class') } }
        marker.text = 'done'
    }
    if (a.scope != 'test' && new File(dir, 'res').isDirectory()) resDirs << new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (a.scope != 'test' && rtxt.exists() && rtxt.length() > 0) {
        packages << new groovy.xml.XmlSlurper().parse(new File(dir, 'AndroidManifest.xml')).@package.toString()
    }
}
def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', "$base/src/main/AndroidManifest.xml", '-S', "$base/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-J', gen.path,
        '--custom-package', 'com.qw.xs', '--extra-packages', packages.unique().join(':'),
        '-F', "$target/resources.ap_"]
def proc = cmd.execute()
def err = new StringBuilder()
proc.waitForProcessOutput(new StringBuilder(), err)
if (proc.exitValue() != 0) throw new RuntimeException("aapt failed: " + err)
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs/sdk').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=$base/src/main/AndroidManifest.xml\n" +
        "android_resource_apk=$target/resources.ap_\n" +
        "android_custom_package=com.qw.xs\n"
